/*
 * Clips a NavigationView to a shape outline. create installs an outline provider that refers back
 * to this object. updateShape rebuilds path from shape and bounds, and updateClip turns outline
 * clipping on or off and invalidates to match. bounds and path are allocated once in create and
 * reused.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.lang.invoke.VarHandle;

public final class NavigationViewOutline {

    public boolean clipDisabled;

    public ShapeModel shape;

    public RectF bounds;

    public Path path;

    public static NavigationViewOutline create(final NavigationView view) {
        NavigationViewOutline outline = new NavigationViewOutline();

        outline.clipDisabled = false;
        outline.bounds = new RectF();
        outline.path = new Path();
        outline.applyOutlineProvider(view);

        VarHandle.storeStoreFence();

        return outline;
    }

    private void applyOutlineProvider(final View view) {
        view.setOutlineProvider(new OutlineProviderLambda(1, this));
    }

    public final void updateClip(final NavigationView view) {
        // Clipping follows clipDisabled. When clipping is disabled, a plain invalidate redraws the
        // view; otherwise invalidateOutline makes the view query the outline provider again.
        view.setClipToOutline(!clipDisabled);

        if (clipDisabled) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    public final void updateShape() {
        final RectF bounds = this.bounds;
        // Returns only for inverted bounds (left > right or top > bottom) or NaN coordinates; a
        // zero-size rectangle still gets a path.
        boolean boundsAreEmpty = !(bounds.left <= bounds.right && bounds.top <= bounds.bottom);
        if (boundsAreEmpty) {
            return;
        }
        final ShapeModel shape = this.shape;
        // Without a shape the existing path is kept as it is.
        if (shape == null) {
            return;
        }
        ShapePathCalculator.INSTANCE.calculatePath(shape, null, 1f, bounds, null, this.path);
    }
}

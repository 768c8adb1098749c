/*
 * One Property class whose get and set behave differently depending on the fixed mode chosen at
 * construction. Modes 0 and 1 write the top-left and bottom-right corners into a BoundsTracker,
 * and push the view's bounds only once both corners have been written the same number of times.
 * Modes 2 to 4 move a view's corners or position directly. Mode 5 applies a corner radius through
 * an outline. Modes 6 and 7 drive a SwitchCompat thumb and the transition alpha, and any other
 * mode drives the clip bounds.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.apple.vienna.v4.interaction.presentation.animation.RoundCornersTransition;

public final class CornerRadiusProperty extends Property {
    /**
     * The selector read by both get and set. Each value expects its own object and value types,
     * and a mismatch fails the cast.
     */
    public final int mode;

    /**
     * Fixes the mode to 5 with a Float "cornerRadius" property. The transition argument is not
     * stored.
     */
    public CornerRadiusProperty(RoundCornersTransition roundCornersTransition) {
        super(Float.class, "cornerRadius");
        this.mode = 5;
    }

    /**
     * General constructor. The caller supplies the value type and name that match the chosen mode.
     */
    public CornerRadiusProperty(Class cls, String str, int i) {
        super(cls, str);
        this.mode = i;
    }

    @Override
    public final Object get(Object object) {
        // Modes 0 to 4 only take writes, so reading them gives null. Mode 5 always reads 0f
        // because the radius is not kept anywhere.
        switch (this.mode) {
            case 0:
                BoundsTracker tracker = (BoundsTracker) object;
                return null;
            case 1:
                BoundsTracker tracker2 = (BoundsTracker) object;
                return null;
            case 2:
                View view = (View) object;
                return null;
            case 3:
                View view2 = (View) object;
                return null;
            case 4:
                View view3 = (View) object;
                return null;
            case 5:
                View view4 = (View) object;
                return Float.valueOf(0.0f);
            case 6:
                return Float.valueOf(((SwitchCompat) object).F);
            case 7:
                return Float.valueOf(((View) object).getTransitionAlpha());
            default:
                View view5 = (View) object;
                return view5.getClipBounds();
        }
    }

    @Override
    public final void set(Object object, Object value) {
        int count;

        int left;
        int top;
        int right;
        int bottom;
        switch (this.mode) {
            case 0:
                BoundsTracker tracker = (BoundsTracker) object;
                PointF point = (PointF) value;
                tracker.left = Math.round(point.x);
                tracker.top = Math.round(point.y);
                // Each corner keeps its own call count, and the view is updated only when the two
                // counts match. For example, the top-left write makes topLeftCalls 1 while
                // bottomRightCalls is still 0, so nothing happens yet. The next bottom-right write
                // makes both counts 1, which applies all four edges and resets both counters to 0.
                count = tracker.topLeftCalls + 1;
                tracker.topLeftCalls = count;
                if (tracker.bottomRightCalls == count) {
                    View view = tracker.view;
                    left = tracker.left;
                    top = tracker.top;
                    right = tracker.right;
                    bottom = tracker.bottom;
                    CornerRadiusProperty unused = ViewUtils.SHARED_PROPERTY;
                    view.setLeftTopRightBottom(left, top, right, bottom);
                    // Zeroing both counters starts the next pairing afresh.
                    tracker.topLeftCalls = 0;
                    tracker.bottomRightCalls = 0;
                    return;
                }
                return;
            case 1:
                BoundsTracker tracker2 = (BoundsTracker) object;
                PointF point2 = (PointF) value;
                tracker2.right = Math.round(point2.x);
                tracker2.bottom = Math.round(point2.y);
                count = tracker2.bottomRightCalls + 1;
                tracker2.bottomRightCalls = count;
                if (tracker2.topLeftCalls == count) {
                    View view2 = tracker2.view;
                    left = tracker2.left;
                    top = tracker2.top;
                    right = tracker2.right;
                    bottom = tracker2.bottom;
                    CornerRadiusProperty unused2 = ViewUtils.SHARED_PROPERTY;
                    view2.setLeftTopRightBottom(left, top, right, bottom);
                    tracker2.topLeftCalls = 0;
                    tracker2.bottomRightCalls = 0;
                    return;
                }
                return;
            case 2:
                View view3 = (View) object;
                PointF point3 = (PointF) value;
                // Keeps the current left and top and moves only the bottom-right corner to the
                // rounded point.
                left = view3.getLeft();
                top = view3.getTop();
                right = Math.round(point3.x);
                bottom = Math.round(point3.y);
                CornerRadiusProperty unused3 = ViewUtils.SHARED_PROPERTY;
                view3.setLeftTopRightBottom(left, top, right, bottom);
                return;
            case 3:
                View view4 = (View) object;
                PointF point4 = (PointF) value;
                // Moves only the top-left corner and keeps the current right and bottom.
                left = Math.round(point4.x);
                top = Math.round(point4.y);
                right = view4.getRight();
                bottom = view4.getBottom();
                CornerRadiusProperty unused4 = ViewUtils.SHARED_PROPERTY;
                view4.setLeftTopRightBottom(left, top, right, bottom);
                return;
            case 4:
                View view5 = (View) object;
                PointF point5 = (PointF) value;
                int round = Math.round(point5.x);
                int round2 = Math.round(point5.y);
                // Moves the whole view while keeping its size. A point of (10, 20) on a 100×50
                // view gives bounds 10, 20, 110, 70.
                int width = view5.getWidth() + round;
                int height = view5.getHeight() + round2;
                CornerRadiusProperty unused5 = ViewUtils.SHARED_PROPERTY;
                view5.setLeftTopRightBottom(round, round2, width, height);
                return;
            case 5:
                View view6 = (View) object;
                // Without clipping to the outline, the rounded outline would not trim what the
                // view draws.
                view6.setClipToOutline(true);
                float floatValue = ((Float) value).floatValue();
                String str = RoundCornersTransition.CORNER_RADIUS_KEY;
                // Each write installs a new outline provider built from the radius.
                view6.setOutlineProvider(new RoundedOutlineProvider(floatValue));
                return;
            case 6:
                ((SwitchCompat) object).setThumbPosition(((Float) value).floatValue());
                return;
            case 7:
                ((View) object).setTransitionAlpha(((Float) value).floatValue());
                return;
            default:
                ((View) object).setClipBounds((Rect) value);
                return;
        }
    }
}

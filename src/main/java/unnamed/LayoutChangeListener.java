/*
 * Layout-change callback whose behaviour is fixed by mode. Mode 0 waits until the view has a
 * height and then reveals its views once; any other mode reports target to a VisibilityTracker on
 * every layout while target is visible. sourceView must hold a TextView for mode 0 and a
 * VisibilityTracker otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    // 0: shows the views once the observed view has a height; otherwise reports the visible target
    public final int mode;
    public View sourceView;
    public View target;

    public LayoutChangeListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                if (view.getHeight() > 0) {
                    // Unregistering first ensures the reveal runs only once.
                    view.removeOnLayoutChangeListener(this);
                    View sourceView = this.sourceView;
                    ((TextView) sourceView).setVisibility(0);
                    View view2 = this.target;
                    if (view2 != null) {
                        view2.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            default:
                View view3 = this.target;
                if (view3.getVisibility() == 0) {
                    ((VisibilityTracker) this.sourceView).track(view3);
                    return;
                }
                return;
        }
    }
}

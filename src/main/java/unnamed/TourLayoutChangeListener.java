package unnamed;

import android.view.View;

/**
 * Shows a tour page's title and text (kept INVISIBLE meanwhile) once the page image has been laid
 * out, then stops listening.
 */
public final class TourLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public View titleView;
    /** May be null when the layout has no scroll view. */
    public View scrollView;

    public TourLayoutChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        titleView.setVisibility(View.VISIBLE);
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }
}

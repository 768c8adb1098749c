package unnamed;

import android.view.View;

/**
 * Layout-change listeners R8-merged under one name, chosen by kind. Kind 0 keeps a product card of
 * the tour grid at least as high as it is wide, so the cards of a row line up as squares.
 */
public final class MinHeightLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;

    public MinHeightLayoutListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        if (view.getMinimumHeight() != width) {
            view.setMinimumHeight(width);
            view.post(view::requestLayout);
        }
    }
}

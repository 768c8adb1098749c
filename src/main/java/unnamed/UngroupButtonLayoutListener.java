/*
 * Once the content view has been laid out, pins the button and the label to the parent's start and
 * end (0 is PARENT_ID), each with a start margin of half the content's inner width, so both sit in
 * its right half; the listener then removes itself.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places the ungroup button and label in the right half of the content once the content has its
 * size (the wide layout of SettingsActivity.layoutUngroupButton), then stops listening.
 */
public final class UngroupButtonLayoutListener implements View.OnLayoutChangeListener {
    public Button button;
    public TextView label;
    public int bottomInset;

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        // The inner width leaves out padding: a view 1080 wide with 40 padding on each side gives
        // (1080 - 80) / 2 = 500.
        int halfWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 2;
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) button.getLayoutParams();
        buttonParams.startToStart = 0;
        buttonParams.endToEnd = 0;
        buttonParams.setMarginStart(halfWidth);
        buttonParams.setMarginEnd(0);
        button.setLayoutParams(buttonParams);
        ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) label.getLayoutParams();
        labelParams.startToStart = 0;
        labelParams.endToEnd = 0;
        labelParams.setMarginStart(halfWidth);
        labelParams.setMarginEnd(0);
        labelParams.bottomMargin = bottomInset;
        // -2 is WRAP_CONTENT, so the label takes the width of its text instead of stretching
        // between its constraints.
        labelParams.width = -2;
        label.setLayoutParams(labelParams);
    }
}

package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

/** Enables the terms screen's agree button once its text has been scrolled to the end. */
public final class ScrollListener implements View.OnScrollChangeListener {
    public TermsAndConditionsActivity activity;

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!view.canScrollVertically(1)) {
            activity.enableAgreeButton();
        }
    }
}

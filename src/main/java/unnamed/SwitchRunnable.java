package unnamed;

import android.webkit.WebView;

import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

/**
 * Runnables R8-merged under one name, chosen by kind. Kind 27 runs a second after the terms page
 * is loaded: when the text fits without scrolling, no scroll will ever reach its end, so the agree
 * button is enabled here.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public Object target;

    public SwitchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27: {
                TermsAndConditionsActivity activity = (TermsAndConditionsActivity) this.target;
                if (!((WebView) activity.binding.webView).canScrollVertically(1)) {
                    activity.enableAgreeButton();
                }
                return;
            }
            default:
                throw new IllegalStateException("SwitchRunnable kind " + this.kind + " is not written yet");
        }
    }
}

package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

/**
 * Layout callbacks of the welcome screen, by kind: 0 runs the intro once the screen is laid out
 * (logo up to the top guideline, then the buttons), 5 puts the logo back in place after a
 * configuration change, 3 does the same after the screen was recreated, 21 keeps the buttons
 * above the navigation bar.
 */
public final class WelcomeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, Runnable, OnApplyWindowInsetsListener {
    public final int kind;
    public WelcomeActivity activity;

    public WelcomeLayoutListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        WelcomeActivity welcome = activity;
        if (kind == 0) {
            welcome.mediaAssetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            welcome.globalLayoutListener = null;
            welcome.logoView.setVisibility(View.VISIBLE);
            welcome.logoView.animate().translationY(logoOffset(welcome)).setDuration(600).withEndAction(() -> {
                welcome.exploreButton.setVisibility(View.VISIBLE);
                welcome.helpConnectButton.setVisibility(View.VISIBLE);
                welcome.initialAnimationFinished = true;
                welcome.loadAssets();
            });
        } else {
            welcome.containerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            run();
        }
    }

    /** Puts the logo at its place after the intro. */
    @Override
    public void run() {
        activity.logoView.setTranslationY(logoOffset(activity));
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }

    /** How far the logo moves up: from where the layout puts it to the top guideline. */
    private static float logoOffset(WelcomeActivity welcome) {
        return welcome.topGuideline.getTop() - welcome.logoView.getTop();
    }
}

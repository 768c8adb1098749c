/*
 * Hides the animated view once its animation finishes; the start and repeat callbacks do nothing.
 */
package common;

import android.view.View;
import android.view.animation.Animation;

/** Hides the view (GONE) when its leaving animation ends. */
public final class FadeOutListener implements Animation.AnimationListener {
    private final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, so the view stops taking layout space once the animation is over.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

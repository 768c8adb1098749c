package unnamed;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * Listens to a card's animation: kind 0 is the card coming in, kind 1 the card going out, after
 * which the screen holding it closes.
 */
public final class AnimationCallback implements Animation.AnimationListener {
    public final int kind;
    public Activity host;

    public AnimationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 1) {
            host.finish();
            // Fade out in place of the default window transition, as the card faded in.
            host.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Builds both card animations from one helper. The enter animation grows the card from 90% to full
 * size while fading it in, and the exit animation does the reverse, both over 300 ms.
 */
package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/** The enter and exit animations of the app's cards: a short scale and fade about the card's center. */
public final class CamConstants {
    private static final long CARD_ANIMATION_MS = 300L;

    private CamConstants() {
    }

    public static Animation enterAnimation() {
        return cardAnimation(0.9f, 1.0f, 0.0f, 1.0f);
    }

    public static Animation exitAnimation() {
        return cardAnimation(1.0f, 0.9f, 1.0f, 0.0f);
    }

    private static Animation cardAnimation(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimationSet animation = new AnimationSet(true);
        // A pivot of 0.5 relative to the view scales the card about its own centre on both axes.
        animation.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        animation.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        animation.setDuration(CARD_ANIMATION_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        // setFillAfter keeps the end state, so an exited card stays faded and small instead of
        // snapping back.
        animation.setFillAfter(true);
        return animation;
    }
}

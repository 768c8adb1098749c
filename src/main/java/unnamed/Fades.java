package unnamed;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** The short fades the press-and-hold screens use on their labels and subheads. */
public final class Fades {
    private Fades() {
    }

    public static Animation fadeIn() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    public static Animation fadeOut() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }
}

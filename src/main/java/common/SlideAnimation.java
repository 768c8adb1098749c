package common;

import android.view.View;
import android.view.animation.TranslateAnimation;

/** Slides the view up by its own height in half a second, then hides it. */
public final class SlideAnimation extends TranslateAnimation {
    public SlideAnimation(View view) {
        super(RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, -1f);
        setDuration(500L);
        setAnimationListener(new FadeOutListener(view));
    }
}

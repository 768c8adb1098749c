package unnamed;

import android.animation.ValueAnimator;

/**
 * The animated blur of a screen, as SwitchableHandler.animateViewValue drives it: the current
 * radius and the animator that is moving it, if any.
 */
public class AnimatedValueHolder {
    public float blurRadius;
    public ValueAnimator animator;
}

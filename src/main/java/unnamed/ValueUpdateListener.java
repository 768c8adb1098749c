package unnamed;

import android.animation.ValueAnimator;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.View;

/**
 * Animator listeners by kind. Kind 1 (SwitchableHandler.animateViewValue): each animated value is
 * the blur radius; it is stored in holder and the view is blurred by it (no effect at 0).
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public AnimatedValueHolder holder;
    public View view;

    public ValueUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float radius = (Float) animation.getAnimatedValue();
        holder.blurRadius = radius;
        view.setRenderEffect(radius > 0.0f ? RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP) : null);
    }
}

/*
 * Shrinks a view by pixel amounts as progress advances and animates it back. applyProgress scales
 * the view about its bottom edge and rescales its children, and createAnimator returns the view's
 * X and Y scale and each child's Y scale to 1 together.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

public final class ScaleTransition extends ViewAnimationHelper {

    /**
     * Pixel amounts, divided by the view's current width or height in applyProgress.
     */
    public float shiftX;
    public float shiftY;

    public ScaleTransition(View view) {
        super(view);
    }

    public final AnimatorSet createAnimator() {
        View view = this.view;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(view, (Property<View, Float>) View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(childAt, (Property<View, Float>) View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new AnimationInterpolator());
        return animatorSet;
    }

    public final void applyProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        // A zero or negative size leaves the view untouched, which also avoids dividing by zero.
        if (!(width <= 0.0f) && !(height <= 0.0f)) {
            float f2 = this.shiftX / width;
            float f3 = this.shiftY / height;
            float a = MathUtils.lerp(0.0f, f2, interpolation);
            float a2 = MathUtils.lerp(0.0f, f3, interpolation);
            float f4 = 1.0f - a;
            float f5 = 1.0f - a2;
            if (!Float.isNaN(f4) && !Float.isNaN(f5)) {
                view.setScaleX(f4);
                // Pivot at the bottom, so vertical shrinking keeps the bottom edge in place.
                view.setPivotY(height);
                view.setScaleY(f5);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        // Minus the child's top puts its pivot on the parent's top edge.
                        childAt.setPivotY((float) (-childAt.getTop()));
                        // Dividing by the parent's scaleY makes each child's net vertical scale
                        // equal the parent's scaleX: with a = 0.1 and a2 = 0.3 the parent gets 0.9
                        // by 0.7, each child 0.9 / 0.7 ≈ 1.29, and 0.7 × 1.29 ≈ 0.9; a zero scaleY
                        // falls back to 1.
                        childAt.setScaleY((f5 == 0.0f ? 1.0f : f4 / f5) * 1.0f);
                    }
                }
            }
        }
    }
}

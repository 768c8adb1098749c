package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Applies an animated colour to a text view: kind 0 is the side indicator, kind 1 the level text.
 */
public final class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public TextView target;

    public ColorUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.setTextColor((Integer) animation.getAnimatedValue());
    }
}

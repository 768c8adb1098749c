package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

/**
 * Tints the animated drawable from the holder's tint list: the colour for the
 * current state when the animation starts, the whole list when it ends.
 */
public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final PairHolder drawableHolder;

    public TintAnimationCallback(PairHolder drawableHolder) {
        this.drawableHolder = drawableHolder;
    }

    @Override // android.graphics.drawable.Animatable2$AnimationCallback
    public void onAnimationStart(Drawable drawable) {
        // While animating, only the colour for the current drawableState is applied, or the
        // default colour if that state is not listed.
        LayoutInfo info = drawableHolder.second;
        ColorStateList tint = info.tint;
        if (tint != null) {
            drawable.setTint(tint.getColorForState(info.drawableState, tint.getDefaultColor()));
        }
    }

    @Override // android.graphics.drawable.Animatable2$AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        // The full list is restored at the end so later state changes recolour the drawable. A
        // null tint leaves the drawable as it is.
        ColorStateList tint = drawableHolder.second.tint;
        if (tint != null) {
            drawable.setTintList(tint);
        }
    }
}

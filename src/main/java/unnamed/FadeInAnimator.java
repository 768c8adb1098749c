/*
 * Restarts a fade-in animation on an AnimatedView's view after clearing any running animation, and
 * does nothing when the view is null.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.apple.bnd.R;

public final class FadeInAnimator implements ResultCallback4 {
    
    @Override
    public void onResult(AnimatedView animatedView) {
        View view = animatedView.view;
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in));
        }
    }
}

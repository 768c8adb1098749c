/*
 * Animation listener for the sharing-mode screen, with behaviour chosen by mode. In mode 0, the
 * start of the animation makes the activity's sharing layout visible. In any other mode, the end
 * of the animation clears the window background, overrides the transition and finishes the
 * activity. The activity field must be set before the animation runs.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;

public final class SharingModeAnimationListener
implements Animation.AnimationListener {
    public CreateSharingModeActivity activity;
    public final int mode;

    public SharingModeAnimationListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int mode = this.mode;
        // Calling getClass on the animation makes a null animation throw NullPointerException.
        animation.getClass();
        switch (mode) {
            default: {
                Activity activity = this.activity;
                // Color 0 is fully transparent, so the window background is cleared before the
                // activity finishes.
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                activity.overrideActivityTransition(1, 17432576, 17432577);
                activity.finish();
                return;
            }
            case 0: 
        }
        return;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int mode = this.mode;
        animation.getClass();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int mode = this.mode;
        animation.getClass();
        switch (mode) {
            case 0: {
                View sharingLayout = this.activity.sharingLayout;
                // When the activity has no sharing layout, nothing is shown.
                if (sharingLayout == null) return;
                sharingLayout.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                return;
            }
        }
    }
}

/*
 * Reacts to a view animation according to kind: kind 0 makes the activity's card layout visible
 * when the animation starts, and any other kind, when it ends, clears the window background,
 * switches to a fade transition and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

public final class ActivityTransitionListener implements Animation.AnimationListener {

    public final int kind;
    /**
     * Must be set before the callback for its kind runs, since both branches dereference it
     * without a null check.
     */
    public ReleaseNotesActivity activity;

    public ActivityTransitionListener(int i) {
        this.kind = i;
    }

    private final void ignoreStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                Activity activity2 = activity;
                // Color value 0 has zero alpha, so the window background becomes fully
                // transparent.
                activity2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                activity2.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity2.finish();
                return;
        }
    }

    private final void ignoreEnd(Animation animation) {
    }

    private final void ignoreRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            default:
                return;
        }
    }

    private final void ignoreCancel(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                activity.cardLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}

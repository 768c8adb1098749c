/*
 * Animation listener bound to an AppUpdateReleaseNotesActivity, with its role fixed by action:
 * action 0 reveals the binding's button when the animation starts, and any other action closes the
 * activity when the animation ends. The activity field must be set before the animation starts,
 * because both callbacks read it without a null check.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityAnimationListener implements Animation.AnimationListener {
    public final int action;
    public AppUpdateReleaseNotesActivity activity;

    public ActivityAnimationListener(int action) {
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.action) {
            case 0:
                return;
            default:
                AppUpdateReleaseNotesActivity appUpdateReleaseNotesActivity = this.activity;
                // A ColorDrawable of 0 is fully transparent, so the window background is cleared
                // before the fade transition and finish.
                appUpdateReleaseNotesActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                appUpdateReleaseNotesActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                appUpdateReleaseNotesActivity.finish();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.action) {
            case 0:
                BroadcastHelper broadcastHelper = this.activity.binding;
                // A null binding throws the uninitialized-property exception naming "_binding"
                // instead of failing on the button.
                if (broadcastHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                    throw null;
                }
                ((Button) broadcastHelper.button).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}

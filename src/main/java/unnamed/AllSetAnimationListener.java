package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;

/**
 * The all-set screen's card animations: kind 0 (enter) shows the card when it starts; kind 1
 * (exit) closes the screen with a fade when it ends.
 */
public final class AllSetAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public AllSetFirmwareUpdateActivity activity;

    public AllSetAnimationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (kind == 0) {
            activity.cardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (kind != 0) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

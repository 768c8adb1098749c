/*
 * Makes the connected-device card visible the moment its enter animation begins.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;

/** The connected-device card's enter animation: the hidden card shows as it starts. */
public final class CardEnterListener implements Animation.AnimationListener {
    public final ConnectedBeatsActivity activity;

    public CardEnterListener(ConnectedBeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The card is shown at the start rather than the end, so the scale and fade are seen
        // instead of playing on a hidden view.
        activity.cardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

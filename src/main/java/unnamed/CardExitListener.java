/*
 * Closes the connected-device screen only after the card's exit animation has played out.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;

/** The connected-device card's exit animation: the screen closes once the card is gone. */
public final class CardExitListener implements Animation.AnimationListener {
    public final ConnectedBeatsActivity activity;

    public CardExitListener(ConnectedBeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding the card before finishing keeps it off screen while the activity closes.
        activity.cardLayout.setVisibility(View.INVISIBLE);
        // Finishing here, rather than when the exit starts, lets the animation run to its end.
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

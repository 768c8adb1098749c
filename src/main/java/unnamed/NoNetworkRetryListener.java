/*
 * Animates the screen's card on click. In any mode other than 0, the view is first made
 * unclickable and its listener removed, so that path fires once.
 */
package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;

public final class NoNetworkRetryListener implements View.OnClickListener {
    public final int mode;

    public NoNetworkAvailable screen;

    public NoNetworkRetryListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = NoNetworkAvailable.DEFAULT_INDEX;
                screen.animateCard();
                break;
            default:
                i = NoNetworkAvailable.DEFAULT_INDEX;
                // After this click the view stops receiving clicks, so a second tap never reaches
                // animateCard.
                view.setClickable(false);
                view.setOnClickListener(null);
                screen.animateCard();
                break;
        }
    }
}

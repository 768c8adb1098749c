package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;

/** A tap on the connected-device card: its presenter decides where it leads. */
public final class CardClickListener implements View.OnClickListener {
    public final ConnectedBeatsActivity activity;

    public CardClickListener(ConnectedBeatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.onCardClicked();
    }
}

package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;

/** A tap outside the connected-device card closes it; the first tap removes the listener. */
public final class TouchOutsideListener implements View.OnClickListener {
    public final ConnectedBeatsActivity activity;
    public final View touchOutside;

    public TouchOutsideListener(ConnectedBeatsActivity activity, View touchOutside) {
        this.activity = activity;
        this.touchOutside = touchOutside;
    }

    @Override
    public void onClick(View view) {
        touchOutside.setClickable(false);
        touchOutside.setOnClickListener(null);
        ConnectedBeatsActivity.startCardAnimation(activity);
    }
}

package unnamed;

import android.view.View;

import com.apple.bnd.R;

import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * Shows what the user must do on the device before the update can start (the product's
 * update_not_started_action texts); the got-it button leaves the screen, the transfer waits.
 */
public final class NotStartedActionRunnable implements Runnable {
    public FirmwareUpdateActivity activity;
    public int headerRes;
    public int bodyRes;
    public int actionId;

    @Override
    public final void run() {
        FirmwareUpdateActivity activity = this.activity;
        // A product without its own texts (id 0) keeps the texts already shown.
        if (headerRes != 0) {
            activity.deviceNameView.setText(headerRes);
        }
        if (bodyRes != 0) {
            activity.progressTextView.setText(bodyRes);
        }
        activity.progressTextView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.goItButton.setText(R.string.update_got_it);
        activity.goItButton.setOnClickListener(activity.goItClickListener);
        activity.goItButton.setVisibility(View.VISIBLE);
    }
}

package unnamed;

import android.view.View;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * Switches the firmware update screen to one of its states, on the UI thread: kind 0 the transfer
 * runs (progress and a cancel button), 1 the update ended without the device (back to the welcome
 * screen), 2 the update is being prepared, 3 the low-battery state drops the version line.
 */
public final class FirmwareActivityTask implements Runnable {
    public final int kind;
    public FirmwareUpdateActivity activity;

    public FirmwareActivityTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        FirmwareUpdateActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.progressTextView.setText(R.string.update_progress_title);
                activity.progressTextView.setVisibility(View.VISIBLE);
                activity.progressBar.setIndeterminate(false);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.goItButton.setText(R.string.update_cancel);
                activity.goItButton.setOnClickListener(activity.secondClickListener);
                activity.goItButton.setVisibility(View.VISIBLE);
                return;
            case 1:
                activity.deviceNameView.setText(R.string.update_stopped_header);
                activity.progressTextView.setText(R.string.update_stopped_body);
                activity.progressTextView.setVisibility(View.VISIBLE);
                activity.firmwareVersionView.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.goItButton.setText(R.string.update_next);
                activity.goItButton.setOnClickListener(activity.fourthClickListener);
                activity.goItButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                activity.progressBar.setIndeterminate(true);
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.goItButton.setVisibility(View.INVISIBLE);
                return;
            default:
                activity.firmwareVersionView.setVisibility(View.GONE);
        }
    }
}

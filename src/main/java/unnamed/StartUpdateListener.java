package unnamed;

import android.content.Intent;
import android.view.View;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

/**
 * The release notes screen's start-update button (kind 9): with the device still connected it
 * opens the update screen, on its error state when the battery check fails.
 */
public final class StartUpdateListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public StartUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ReleaseNotesController controller = ((ReleaseNotesActivity) target).updateController;
        ReleaseNotesActivity activity = controller.activity;
        // Taps do nothing while the screen is not resumed.
        if (activity == null) {
            return;
        }
        BeatsDeviceApi device = controller.device;
        if (device == null || !device.isConnected()) {
            activity.navigateToWelcome();
            return;
        }
        Intent intent = new Intent(activity, FirmwareUpdateActivity.class);
        if (!BatteryGate.shouldSkipBatteryCheck(controller.batteryManager, controller.firmwareManager, device)) {
            // 6 is one of the two codes FirmwareUpdateActivity turns into an error screen.
            intent.putExtra(FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN, 6);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}

package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

/**
 * R8 merged activity-result callbacks. Kind 23 is the welcome screen's answer from the
 * limited-functionality screen it owns the launcher of (the welcome role of ViewActionDispatcher's
 * onResult2): whichever button was pressed, a connected device's address is kept as the last one.
 */
public final class UiActionTaskAdapter implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public WelcomeActivity activity;

    public UiActionTaskAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(activity)).getConnectedDevice();
        if (connectedDevice != null) {
            AppContainer.getInstance(activity).setLastAddress(connectedDevice.getBluetoothAddress());
        }
    }
}

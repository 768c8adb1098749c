package unnamed;

import android.bluetooth.BluetoothManager;
import android.os.BatteryManager;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

/**
 * The release notes screen's presenter: the connected device, the managers the screen asks, and
 * the screen itself while it is resumed.
 */
public final class ReleaseNotesController {
    /** True once the screen stops the firmware transfer on its way out. */
    public boolean isLeaving;
    /** Hears the firmware manager's outcomes for this screen (ContextualDelegate kind 5). */
    public ContextualDelegate listener;
    public FirmwareUpdateManager firmwareManager;
    public ConnectionManagerHandle connectionHandle;
    public BeatsDeviceApi device;
    public BluetoothManager bluetoothManager;
    public BatteryManager batteryManager;
    public AppContainer firmwareRepository;
    public BatteryGate batteryGate;
    public ReleaseNotesActivity host;
    /** The screen between onResume and release. */
    public ReleaseNotesActivity activity;
    /** The device-state subscription made on the first resume. */
    public AdapterHelper subscription;

    /** Lets go of the screen and ends the device-state subscription. */
    public void release() {
        activity = null;
        AdapterHelper subscription = this.subscription;
        if (subscription != null) {
            subscription.unregister();
            this.subscription = null;
        }
    }
}

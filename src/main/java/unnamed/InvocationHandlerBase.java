package unnamed;

import android.util.Log;

import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.util.Arrays;

/**
 * R8 merged several classes under this name (Retrofit's reflection helper, Compose's mutation
 * policies, Lazy's UNSET marker and the app's background device poller); kind picks the role.
 * This holds the roles built code uses: the poller's reset and, kind 14, the developer-mode entry
 * "Device Capabilities+Features Test" (the entry's device's capabilities and features go to the log).
 */
public class InvocationHandlerBase implements DebugActionListener {
    public final int kind;

    public InvocationHandlerBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(DebugAction action) {
        BeatsDevice device = (BeatsDevice) action.selectedDevice.getValue();
        if (device != null) {
            Log.d("vienna_DebugMode", action.label + ": capabilities " + Arrays.toString(device.capabilities) + ", features " + device.getFeatureList());
        }
    }

    /**
     * Stops the background device poller: Bluetooth is turning off, so the connected device can no
     * longer be asked for its battery level.
     */
    public static void reset() {
        DevicePoller.stop();
    }
}

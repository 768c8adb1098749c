package unnamed;

import android.util.Log;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;

/**
 * The action of the developer-mode entry "GET CHALLENGE" (kind 14): the challenge step of the GAPA
 * authentication (as DeviceEventHandler.onGapaCertificateReceived takes it) on the entry's device;
 * the device's signed answer comes back to its event handler (onGapaChallengeResponse).
 */
public final class LabelProvider implements DebugActionListener {
    public final int kind;

    public LabelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        BeatsDeviceApi device = (BeatsDeviceApi) action.selectedDevice.getValue();
        if (device == null) {
            return;
        }
        synchronized (GapaCertificateManager.INSTANCE) {
            DeviceEventHandler.sendChallenge(device);
        }
        Log.d("vienna_DebugMode", action.label + ": challenge sent to " + device.getBluetoothAddress());
    }
}

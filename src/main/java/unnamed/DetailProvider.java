package unnamed;

import android.util.Log;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/** The action of the developer-mode entry "EndCall Test GET" (kind 13): the entry's device's end-call and mute controls go to the log. */
public final class DetailProvider implements DebugActionListener {
    public final int kind;

    public DetailProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(DebugAction action) {
        BeatsDeviceApi device = (BeatsDeviceApi) action.selectedDevice.getValue();
        // Like the EndCall SET tests (ActionHandler 6): only when a device is selected.
        if (device != null) {
            Log.d("vienna_DebugMode", action.label + ": endCallControl " + device.getEndCallControl() + ", muteControl " + device.getMuteControl());
        }
    }
}

package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;
import com.apple.btpclient.ConnectionStatus;

/**
 * Waits until audio cues are on for a pending device, then starts its transfer once and stops
 * listening.
 */
public final class AudioCueListener implements internal.DeviceListener {
    private final FirmwareUpdateManager manager;
    private final Device device;

    public AudioCueListener(FirmwareUpdateManager manager, Device device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void onConnectionStatusChanged(Device device, ConnectionStatus status) {
    }

    @Override
    public void onDeviceCommand(Device device, short command, Object source, byte[] data, byte flags) {
        if (this.device.isAudioCueEnabled()) {
            this.device.removeBeatsDeviceListener(this);
            FirmwareUpdateManager.startDeferredTransfer(manager, this.device);
        }
    }
}

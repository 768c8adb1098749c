/*
 * Stores what its own device reports in commands: text payloads for the name and firmware version,
 * an integer for the volume, and a flag for set-up; events from other devices and connection
 * changes do nothing.
 */
package internal;

import com.apple.bondlibrary.Device;
import com.apple.btpclient.ConnectionStatus;

/**
 * A device's own listener: answers to its name, volume, set-up and firmware commands are stored
 * on the device. Commands without a payload (retrieve requests) change nothing.
 */
public final class DeviceEventListener implements DeviceListener {
    private final Device device;

    public DeviceEventListener(Device device) {
        this.device = device;
    }

    @Override
    public void onConnectionStatusChanged(Device device, ConnectionStatus status) {
    }

    @Override
    public void onDeviceCommand(Device device, short command, Object source, byte[] data, byte flags) {
        // The comparison is by identity, so a report from any other Device instance is ignored
        // even if it describes the same hardware.
        if (data == null || device != this.device) {
            return;
        }
        switch (command) {
            case BaseDevice.COMMAND_RETRIEVE_NAME:
            case BaseDevice.COMMAND_ASSIGN_NAME:
                // A retrieve answer and an assign confirmation both carry the new value, so they
                // share one branch; the bytes are decoded with the platform default charset.
                this.device.setName(new String(data));
                break;
            case BaseDevice.COMMAND_RETRIEVE_VOLUME:
            case BaseDevice.COMMAND_ASSIGN_VOLUME:
                this.device.setVolume(BtpUtils.bytesToInt(data));
                break;
            case BaseDevice.COMMAND_RETRIEVE_FIRMWARE_VERSION:
                this.device.setFirmwareVersion(new String(data));
                break;
            case BaseDevice.COMMAND_RETRIEVE_DEVICE_SETUP:
            case BaseDevice.COMMAND_ASSIGN_DEVICE_SETUP:
                // Set-up is on only when the first byte is exactly 1; an empty payload or any
                // other first byte reads as off.
                this.device.setDeviceSetup(data.length > 0 && data[0] == 1);
                break;
            default:
                break;
        }
    }
}

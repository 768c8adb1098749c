package internal;

import com.apple.bondlibrary.Device;
import com.apple.btpclient.ConnectionStatus;

/**
 * Hears a device's connection changes and the commands it answers or reports.
 */
public interface DeviceListener {
    void onConnectionStatusChanged(Device device, ConnectionStatus status);

    /**
     * One command of the device: its code, the source it concerns (null for the device itself),
     * its payload (null for a retrieve with no answer yet) and its flags.
     */
    void onDeviceCommand(Device device, short command, Object source, byte[] data, byte flags);
}

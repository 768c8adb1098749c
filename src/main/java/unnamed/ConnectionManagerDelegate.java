package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * What a connection attempt reports back to the connection manager.
 */
public interface ConnectionManagerDelegate {
    void setActiveDevice(BeatsDeviceApi device);

    void dispatchEvent(BluetoothConnectionError error, String address);
}

package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * Told when a device has authenticated or its connection has changed.
 */
public interface ConnectionStatusListener {
    void onAuthenticated(BeatsDeviceApi device);

    void onConnectionEvent(ConnectionEvent event, String bluetoothAddress);
}

package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The outcome of connecting a device: connected, or failed with a reason.
 */
public interface PairingCallback {
    void onConnected(BeatsDeviceApi device);

    void onConnectionFailed(BluetoothConnectionError reason, String address);
}

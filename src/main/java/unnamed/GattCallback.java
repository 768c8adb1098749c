package unnamed;

import android.bluetooth.BluetoothGatt;

/**
 * What a GattManager link tells its user: the link is up (with its GATT client), an error (with a
 * GATT status), bytes the device sent, the link is ready to carry data (notifications on), and the
 * link went down.
 */
public interface GattCallback {
    void onConnected(BluetoothGatt gatt);

    void onError(int status);

    void onDataReceived(byte[] data);

    void onConnectionReady();

    void onDisconnected();
}

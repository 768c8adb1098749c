package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

/**
 * The GATT test's device: the Bluetooth device, its GATT connection state (BluetoothProfile's 0
 * disconnected, 1 connecting, 2 connected, 3 disconnecting) and its GATT client once connected.
 */
public final class BluetoothDeviceItem {
    public BluetoothDevice device;
    public int state;
    public BluetoothGatt gatt;
}

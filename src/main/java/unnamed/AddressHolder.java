package unnamed;

import android.bluetooth.BluetoothDevice;

/** Tag of a GATT test device row: the device the row shows. */
public final class AddressHolder {
    public final BluetoothDevice device;

    public AddressHolder(BluetoothDevice device) {
        this.device = device;
    }
}

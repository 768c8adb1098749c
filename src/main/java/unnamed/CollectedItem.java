package unnamed;

import android.bluetooth.BluetoothDevice;

/**
 * What ConnectScheduler hands to DeviceConnector.requestConnect's collector (UiEventHandler kind
 * 0): the device and its A2DP connection state as the profile proxy reported it.
 */
public final class CollectedItem {
    public final BluetoothDevice device;
    /** A BluetoothProfile state: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting. */
    public final int state;

    public CollectedItem(BluetoothDevice device, int state) {
        this.device = device;
        this.state = state;
    }
}

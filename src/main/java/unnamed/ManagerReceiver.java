/*
 * Watches bond-state broadcasts for a DeviceConnector's target device and otherwise hands events
 * to the connector's profile receiver. On BOND_NONE it unregisters itself and restarts discovery
 * for the connected device's address, and BOND_BONDING leaves it registered. Any other bond state,
 * or any other action, swaps this receiver for the profile receiver and forwards the intent to it.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.apple.vienna.v4.application.managers.DeviceConnector;

public final class ManagerReceiver extends BroadcastReceiver {

    public final DeviceConnector connector;
    public final IntentFilter intentFilter;

    public ManagerReceiver(DeviceConnector connector, IntentFilter intentFilter) {
        this.connector = connector;
        this.intentFilter = intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceConnector deviceConnector = connector;
        BluetoothEventReceiver bluetoothEventReceiver = deviceConnector.profileReceiver;
        // 10 and 11 are BluetoothDevice.BOND_NONE and BOND_BONDING. A bond broadcast without a
        // device, or for a device other than the target, is ignored.
        if (intent.getAction().equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            if (device == null) {
                return;
            }
            String targetAddress = deviceConnector.targetAddress;
            // When no targetAddress is set, a broadcast for any device passes this check.
            if (targetAddress != null && !device.getAddress().equals(targetAddress)) {
                device.getAddress();
                return;
            }
            switch (device.getBondState()) {
                case 10: {
                    deviceConnector.unregisterReceiver(this);
                    deviceConnector.startDiscovery(deviceConnector.connectedDevice.getBluetoothAddress());
                    return;
                }
                case 11: {
                    return;
                }
                default: {
                    break;
                }
            }
        }
        // The order matters: this receiver is unregistered before the profile receiver is
        // registered with the same filter. The current intent is then delivered by calling
        // onReceive directly, since it has already been broadcast.
        deviceConnector.unregisterReceiver(this);
        deviceConnector.registerReceiver(bluetoothEventReceiver, intentFilter);
        bluetoothEventReceiver.onReceive(context, intent);
    }
}

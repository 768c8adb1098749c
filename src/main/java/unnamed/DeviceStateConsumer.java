/*
 * Acts as a Kotlin function whose kind picks one of two UI updates on a shared fragment. Kind 0
 * takes a BluetoothDeviceItem, writes its address, name, bond state, device type, connection state
 * and button label into the fragment's binding, then hands the GATT services to the services
 * adapter. Any other kind takes an Integer and shows a pass message. The fragment field must be
 * set before invoke is called, and each call returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStateConsumer implements Function1 {
    public BluetoothDeviceFragment fragment;
    public final int kind;

    public DeviceStateConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        BluetoothDeviceFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Shows the state of the selected device and its GATT services
                BluetoothDeviceItem item = (BluetoothDeviceItem) value;
                ((TextView) fragment.binding.macAddress).setText(item.device.getAddress());
                TextView nameView = (TextView) fragment.binding.name;
                BluetoothDevice device = item.device;
                nameView.setText(device.getName());
                TextView bondStateView = (TextView) fragment.binding.state;
                int bondState = device.getBondState();
                // Bond state 11 shows BONDING, 12 shows BONDED, and every other value shows NONE.
                bondStateView.setText(bondState != 11 ? bondState != 12 ? "NONE" : "BONDED" : "BONDING");
                TextView typeView = (TextView) fragment.binding.type;
                int type = device.getType();
                // Type 1 shows CLASSIC, 2 LE, 3 DUAL, and any other value UNKNOWN.
                typeView.setText(type != 1 ? type != 2 ? type != 3 ? "UNKNOWN" : "DUAL" : "LE" : "CLASSIC");
                TextView connectionStateView = (TextView) fragment.binding.gattState;
                int connectionState = item.state;
                // State 0 reads DISCONNECTED, 1 CONNECTING, 3 DISCONNECTING; every other value, 2
                // included, reads CONNECTED.
                connectionStateView.setText(connectionState != 0
                        ? connectionState != 1 ? connectionState != 3 ? "CONNECTED" : "DISCONNECTING" : "CONNECTING"
                        : "DISCONNECTED");
                TextView gattButton = (Button) fragment.binding.connectButton;
                int buttonState = item.state;
                // States 1 and 2 label the button for disconnecting; every other state labels it
                // for connecting.
                gattButton.setText(buttonState != 1 && buttonState != 2 ? "Connect GATT" : "Disconnect GATT");
                BluetoothGatt gatt = item.gatt;
                List<BluetoothGattService> services;
                if (gatt != null) {
                    services = gatt.getServices();
                } else {
                    services = null;
                }
                // The adapter is updated only when the GATT is non-null and returns a non-null
                // service list; otherwise it keeps its earlier contents.
                if (services != null) {
                    BluetoothGatt currentGatt = item.gatt;
                    if (currentGatt != null) {
                        ServicesAdapter servicesAdapter = fragment.servicesAdapter;
                        // An unset servicesAdapter throws the uninitialized-property error rather
                        // than skipping the update.
                        if (servicesAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("servicesAdapter");
                            throw null;
                        }
                        servicesAdapter.services = services;
                        servicesAdapter.gatt = currentGatt;
                        servicesAdapter.notifyDataSetChanged();
                    }
                }
                return unit;
            }
            // Any kind other than 0 expects an Integer. Example: 5 shows PASSED (5), while -1
            // shows PASSED alone.
            default: {
                // Shows a passed check, with its value when it is not negative
                Integer result = (Integer) value;
                ((TextView) fragment.binding.uarpCount)
                        .setText("PASSED".concat(result.intValue() >= 0 ? " (" + result + ")" : ""));
                return unit;
            }
        }
    }
}

/*
 * Implements a list callback with two behaviors chosen by id. With id 0 it starts probing a list
 * of Bluetooth devices on an AutomaticallyAddJobIntentService and passes the first device to
 * addDeviceIfNeeded. With any other id it marks an unattended update as scheduled, but only when
 * every listed device has the argument device's address. target and argument must be set before
 * accept runs, and their types must match the id.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class AddDeviceConsumer implements Consumer {
    /**
     * 0 selects the probing branch; every other value selects the firmware branch.
     */
    public final int id;
    public Object target;
    public Comparable argument;

    public AddDeviceConsumer(int i) {
        this.id = i;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 0:
                AutomaticallyAddJobIntentService automaticallyAddJobIntentService = (AutomaticallyAddJobIntentService) obj2;
                String str = (String) this.argument;
                List list = (List) obj;
                int i = AutomaticallyAddJobIntentService.defaultFlags;
                if (list != null && list.size() > 0) {
                    // The iterator stays in pendingDevices after the first next(), so the
                    // remaining devices are still in it. A null or empty list leaves the field
                    // untouched and does nothing.
                    automaticallyAddJobIntentService.pendingDevices = list.iterator();
                    String.format("probing %d devices", new Object[]{Integer.valueOf(list.size())});
                    Iterator it = automaticallyAddJobIntentService.pendingDevices;
                    if (it == null || !it.hasNext()) {
                        automaticallyAddJobIntentService.pendingDevices = null;
                        return;
                    }
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) automaticallyAddJobIntentService.pendingDevices.next();
                    automaticallyAddJobIntentService.addDeviceIfNeeded(bluetoothDevice, str);
                    return;
                }
                return;
            default:
                FirmwareUpdateManager firmwareUpdateManager = (FirmwareUpdateManager) obj2;
                BeatsDeviceApi beatsDeviceApi = (BeatsDeviceApi) this.argument;
                List list2 = (List) obj;
                // This throws NullPointerException if target was never set.
                firmwareUpdateManager.getClass();
                // Returns without scheduling at the first device whose address differs: with a
                // list of A and B and argument A, it stops at B. An empty list passes through and
                // schedules, and a null list throws.
                for (BluetoothDevice device : (List<BluetoothDevice>) list2) {
                    if (!device.getAddress().equals(beatsDeviceApi.getBluetoothAddress())) {
                        device.getAddress();
                        return;
                    }
                }
                // Prefers the connected-device object from the connection manager when it has the
                // same address, so the flag lands on that instance; otherwise the argument itself
                // is marked.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(firmwareUpdateManager.appContext)).getConnectedDevice();
                (connectedDevice != null && connectedDevice.getBluetoothAddress().equals(beatsDeviceApi.getBluetoothAddress()) ? connectedDevice : beatsDeviceApi)
                        .setUnattendedUpdateScheduled();
                return;
        }
    }
}

package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

import java.util.List;
import java.util.function.Consumer;

/**
 * id 0 starts probing devices for automatic adding. Every other id schedules an unattended
 * firmware update.
 */
public final class AddDeviceConsumer implements Consumer {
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
            default:
                FirmwareUpdateManager firmwareUpdateManager = (FirmwareUpdateManager) obj2;
                BeatsDeviceApi beatsDeviceApi = (BeatsDeviceApi) this.argument;
                List list2 = (List) obj;
                firmwareUpdateManager.getClass();
                // Returns at the first device whose address differs, so scheduling happens only
                // when every listed device matches, which includes an empty list.
                for (BluetoothDevice device : (List<BluetoothDevice>) list2) {
                    if (!device.getAddress().equals(beatsDeviceApi.getBluetoothAddress())) {
                        device.getAddress();
                        return;
                    }
                }
                // Prefers the connected instance when its address matches, so the flag is set on
                // the live device object.
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(firmwareUpdateManager.appContext)).getConnectedDevice();
                (connectedDevice != null && connectedDevice.getBluetoothAddress().equals(beatsDeviceApi.getBluetoothAddress()) ? connectedDevice : beatsDeviceApi)
                        .setUnattendedUpdateScheduled();
                return;
        }
    }
}

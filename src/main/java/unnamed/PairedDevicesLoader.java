/*
 * Loads the repository's paired devices and corrects their connection states against the
 * connection manager. A device marked CONNECTED stays so only if its Bluetooth address matches the
 * manager's currently connected device.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PairedDevicesLoader {
    public final DeviceRepository repository;
    public final ConnectionManagerHandle deviceManagerProvider;

    public PairedDevicesLoader(DeviceRepository eiSwitchDeviceRepository, ConnectionManagerHandle connectionManagerProvider) {
        this.repository = eiSwitchDeviceRepository;
        this.deviceManagerProvider = connectionManagerProvider;
    }

    /**
     * Returns the repository's own list, with its device objects updated in place. An empty list
     * raises an Exception that reaches the caller undeclared through sneakyThrow, as does any
     * failure inside the loop.
     */
    public final List loadPairedDevices() {
        try {
            String str;
            List<BeatsDeviceApi> list2 = repository.getPairedDevices();
            if (list2.isEmpty()) {
                Exception exc = new Exception("No previous Beats paired");
                throw exc;
            }

            ArrayList<BeatsDeviceApi> arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (BeatsDeviceApi socketDeviceImpl : list2) {
                if (socketDeviceImpl.getConnectionState() == ConnectionState.CONNECTED) {
                    String bluetoothAddress = socketDeviceImpl.getBluetoothAddress();
                    // deviceManagerProvider must be a ConnectionManager2, or this cast fails.
                    ConnectionManager2 connectionManagerImpl = (ConnectionManager2) deviceManagerProvider;
                    BeatsDeviceApi connectedDevice = connectionManagerImpl.getConnectedDevice();
                    if (connectedDevice != null) {
                        str = connectedDevice.getBluetoothAddress();
                    } else {
                        str = null;
                    }

                    // With no connected device, str is null and equals returns false, so every
                    // CONNECTED device is set to NOT_CONNECTED.
                    if (!bluetoothAddress.equals(str)) {
                        socketDeviceImpl.setConnectionState(ConnectionState.NOT_CONNECTED);
                    }
                }
                arrayList2.add(socketDeviceImpl);
            }

            return list2;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is rethrown unchanged while callers
     * can write throw sneakyThrow(...) without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

package unnamed;

import kotlin.coroutines.Continuation;
import android.bluetooth.BluetoothDevice;

/**
 * Connect, disconnect and request are suspending calls, each taking a continuation.
 */
public interface BluetoothDeviceHandler {
    Object connect(BluetoothDevice device, kq0 continuation);

    Object disconnect(BluetoothDevice device, kq0 continuation);

    boolean isConnected();

    Object sendRequest(DeviceRequest request, Continuation continuation);
}

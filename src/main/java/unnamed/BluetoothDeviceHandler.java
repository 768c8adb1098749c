/*
 * Contract for connecting, disconnecting and querying one Bluetooth link; the suspending calls
 * take a Continuation and return an Object result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceHandler {
    Object connect(BluetoothDevice device, Continuation continuation);

    Object disconnect(BluetoothDevice device, Continuation continuation);

    boolean isConnected();

    Object sendRequest(BeatsDeviceHolder request, Continuation continuation);
}

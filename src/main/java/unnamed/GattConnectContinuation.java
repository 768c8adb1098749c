/*
 * Resumption object for BluetoothGattTransport.disconnect: invokeSuspend keeps the incoming
 * result, sets label's sign bit and re-enters disconnect with a null first argument and this
 * object.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class GattConnectContinuation extends ContinuationImpl {
    /**
     * These fields are open for the disconnect routine to fill; nothing in this class reads them.
     */
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public ResourceScope connection;
    public BluetoothGattCharacteristic characteristic;
    public int step;
    public Object result;
    public int label;
    public final BluetoothGattTransport connector;

    public GattConnectContinuation(BluetoothGattTransport connector, ContinuationImpl continuation) {
        super(continuation);
        this.connector = connector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return connector.disconnect(null, this);
    }
}

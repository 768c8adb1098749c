/*
 * Holds the resume point of TransportProber.probe. invokeSuspend stores the incoming result, sets
 * the sign bit of state and calls probe again with this object and a null first argument.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BluetoothConnectContinuation extends ContinuationImpl {

    public BluetoothDevice device;
    public boolean firstState;
    public boolean secondState;
    public final TransportProber owner;
    public Object result;
    public int state;

    public BluetoothConnectContinuation(TransportProber owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.state |= Integer.MIN_VALUE;
        return owner.probe(null, this);
    }
}

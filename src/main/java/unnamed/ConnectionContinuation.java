/*
 * Continuation for ReconnectPairedDevicesUseCase.tryConnectAddedDevice, whose fields hold the
 * device, discovered services, pending callback and three boolean flags across suspension points.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.BooleanRef;
import android.bluetooth.BluetoothDevice;

import java.util.List;

public final class ConnectionContinuation extends ContinuationImpl {
    public BluetoothDevice device;
    public List discoveredServices;
    public BluetoothDeviceHandler pendingCallback;
    public final ReconnectPairedDevicesUseCase useCase;
    public BooleanRef primaryRequest;
    public BooleanRef secondaryRequest;
    public BooleanRef tertiaryRequest;
    public Object result;
    public int resumeState;

    public ConnectionContinuation(ReconnectPairedDevicesUseCase reconnectPairedDevicesUseCase, ContinuationImpl continuationImpl4) {
        super(continuationImpl4);
        this.useCase = reconnectPairedDevicesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so tryConnectAddedDevice continues
        // from the state stored here rather than starting fresh.
        this.resumeState |= Integer.MIN_VALUE;
        return this.useCase.tryConnectAddedDevice(null, null, this);
    }
}

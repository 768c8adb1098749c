/*
 * Resumption frame for a suspended connect call on the service. It stores the delivered result and
 * marks label with its sign bit, then re-enters connect with itself as the continuation.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

public final class DeviceConnectContinuation extends ContinuationFrame {
    public BluetoothDevice device;
    public Object result;
    public int label;
    public final BeatsRemoteService service;

    public DeviceConnectContinuation(BeatsRemoteService beatsRemoteService, ContinuationFrame completion) {
        super(completion);
        service = beatsRemoteService;
    }

    @Override
    public final Object resumeStep(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return service.connect(null, this);
    }
}

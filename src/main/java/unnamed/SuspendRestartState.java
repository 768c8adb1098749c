/*
 * Resume state for DeviceStateUpdater.updateConnectionState. On resume it stores the result, sets
 * the top bit of flags and calls that method again, passing itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRestartState extends ContinuationImpl {

    public Object result;
    public int flags;
    public final DeviceStateUpdater owner;

    public SuspendRestartState(DeviceStateUpdater deviceStateUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.owner = deviceStateUpdater;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.updateConnectionState(this);
    }
}

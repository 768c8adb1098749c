/*
 * Continuation for DeviceFlowHandler.startWhenReady. On resumption it stores the result and sets
 * the sign bit of label, then calls startWhenReady again with itself, so that the suspended call
 * picks up where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithResult extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFlowHandler owner;

    public ContinuationWithResult(DeviceFlowHandler owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.startWhenReady(0, this);
    }
}

/*
 * Continuation for DeviceFlowHandler.apply. On resumption it stores the result and sets the sign
 * bit of label, then calls apply again with a null argument and itself, so that the suspended call
 * continues.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object lastArg;
    public Transformer state;
    public final DeviceFlowHandler owner;

    public SuspendResumeContinuation(DeviceFlowHandler owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.apply(null, this);
    }
}

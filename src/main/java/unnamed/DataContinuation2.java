/*
 * Resume state for DeviceFlowHandler.apply. invokeSuspend records the value the coroutine resumed
 * with, marks label, and re-enters apply with a null first argument and this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of a suspending call to {@link DeviceFlowHandler#apply}.
 */
public final class DataContinuation2 extends ContinuationImpl {
    public final DeviceFlowHandler useCase;
    public int label;
    public Object result;

    public DataContinuation2(DeviceFlowHandler handler, Continuation continuation) {
        super(continuation);
        this.useCase = handler;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // -2147483648 is 0x80000000, the sign bit alone, so OR-ing it sets that bit while leaving
        // the lower bits of label as they were.
        this.label |= -2147483648;
        return this.useCase.apply(null, this);
    }
}

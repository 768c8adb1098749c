/*
 * Continuation that records the value it is resumed with and re-enters its owner's run with
 * itself. This lets a suspended run continue from its saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecursiveContinuation extends ContinuationImpl {
    public final SuspendingRunner owner;
    public Object result;
    public int label;

    public RecursiveContinuation(SuspendingRunner runner, ContinuationImpl continuation) {
        super(continuation);
        owner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // marks this continuation as resumed for the state machine
        label |= 0x80000000;
        return owner.run(0L, this);
    }
}

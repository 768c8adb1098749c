/*
 * Continuation for a suspending call in SuspendOwner. On resume it stores the result, marks
 * stateBits and re-enters SuspendOwner.execute with itself and the owner.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendTransformContinuation extends ContinuationImpl {
    public Object value;
    public int stateBits;
    public final SuspendOwner outer;

    public SuspendTransformContinuation(SuspendOwner owner, ContinuationImpl completion) {
        super(completion);

        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        // OR with Integer.MIN_VALUE turns on bit 31 only, leaving the lower bits unchanged.
        stateBits |= Integer.MIN_VALUE;

        return SuspendOwner.execute(outer, this);
    }
}

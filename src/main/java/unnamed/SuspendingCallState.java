/*
 * Continuation for a suspending collect call. It holds the latest result, state bits, a flow
 * reference and a collector. On resume it stores the result, marks the bits and re-enters
 * Coroutines.collect with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class SuspendingCallState extends ContinuationImpl {
    public Object lastValue;
    public int stateBits;
    public Ref.ObjectRef flow;
    public ValueCollector collector;

    public SuspendingCallState(ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        lastValue = result;
        // Bit 31 is set while the lower bits are kept as they were.
        stateBits |= Integer.MIN_VALUE;

        return Coroutines.collect(null, this);
    }
}

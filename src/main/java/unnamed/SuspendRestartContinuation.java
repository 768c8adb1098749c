/*
 * Holds resumption state for a suspending call of owner.invoke: the result, a label and three
 * saved references.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRestartContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public SuspendDispatchAdapter params;
    public ValueTransformer transformer;
    public ValueCollector collector;
    public final SuspendDispatchAdapter owner;

    public SuspendRestartContinuation(SuspendDispatchAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the sign bit of label after storing the resumed value, then re-enters
        // owner.invoke(null, this) with itself as the continuation.
        label |= Integer.MIN_VALUE;
        SuspendDispatchAdapter owner = this.owner;
        return owner.invoke(null, this);
    }
}

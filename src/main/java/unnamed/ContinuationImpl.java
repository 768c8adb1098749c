/*
 * Continuation used by GuardedFlowCollector.emit. On resumption, invokeSuspend stores the resumed
 * value in result, sets the top bit of label and calls owner.emit again with this continuation and
 * a null value.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object argument;
    public int label;
    public final GuardedFlowCollector owner;
    public CoroutineScope scope;

    public ContinuationImpl(GuardedFlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the low bits of label unchanged and only forces the sign bit on.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

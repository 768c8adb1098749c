/*
 * Continuation used by BatchOperationRunner.execute. When resumed, it stores the result, sets a
 * flag bit in label and calls execute again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public final BatchOperationRunner owner;
    public ActivityBinding state;
    public Object result;
    public int label;

    public ResumableContinuation(BatchOperationRunner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label while its lower bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return BatchOperationRunner.execute(this.owner, this);
    }
}

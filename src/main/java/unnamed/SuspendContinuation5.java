/*
 * Continuation state for a suspending call to body. On resume it stores the result, sets the sign
 * bit of label, and invokes body again with this continuation, so body reads both from it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
    public final SuspendingBlock body;
    public Object result;
    public int label;

    public SuspendContinuation5(SuspendingBlock function3, Continuation completion) {
        super(completion);
        body = function3;
    }

    @Override
    public Object invokeSuspend(Object x) {
        result = x;
        label = label | Integer.MIN_VALUE;
        return body.invoke(null, this);
    }
}

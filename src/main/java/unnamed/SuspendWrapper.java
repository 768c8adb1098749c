/*
 * The continuation object for Brush.awaitResult, which keeps its saved locals in L$0 through Z$0
 * and re-enters awaitResult with the stored result when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapper extends ContinuationImpl {
    public AwaitSource L$0;
    public AwaitChannel L$1;
    public AwaitCallback L$2;
    public boolean Z$0;
    public Object result;
    public int label;

    public SuspendWrapper(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resumption for awaitResult.
        this.label |= Integer.MIN_VALUE;
        return Brush.awaitResult(null, null, false, this);
    }
}

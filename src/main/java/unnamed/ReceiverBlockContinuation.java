/*
 * Runs a stored two-argument block once as a suspendable step, passing the receiver and itself as
 * the continuation, then finishes when resumed.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class ReceiverBlockContinuation extends SuspendContinuation {
    public int label;
    public final Function2 block;
    public final Object receiver;

    public ReceiverBlockContinuation(Continuation continuation, CoroutineContext coroutineContext, Function2 function2, Object obj) {
        super(continuation, coroutineContext);
        this.block = function2;
        this.receiver = obj;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // label tracks the state: 0 is not started, 1 is waiting for the block's result, and 2 is
        // done. Any call after that throws.
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                this.label = 2;
                ResultKt.throwOnFailure(obj);
                return obj;
            }
            ThrowingHelper.throwIllegalState("This coroutine had already completed");
            return null;
        }
        // label moves to 1 before the block runs, so a later resume enters the branch that returns
        // the result.
        this.label = 1;
        ResultKt.throwOnFailure(obj);
        Function2 block = this.block;
        block.getClass();
        TypeChecks.checkFunctionArity(2, block);
        // Returns whatever the block returns, either its result or a suspension marker that makes
        // this continuation resume later.
        return block.invoke(this.receiver, this);
    }
}

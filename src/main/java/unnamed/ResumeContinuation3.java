/*
 * Continuation that resumes StateFunction.apply. invokeSuspend stores the delivered value in
 * result, sets the sign bit of label, and calls apply again with this continuation so apply can
 * read both.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation3 extends ContinuationImpl {
    public final StateFunction owner;
    public Object result;
    public int label;

    public ResumeContinuation3(StateFunction stateFunction, Continuation continuation) {
        super(continuation);
        this.owner = stateFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= (int)Integer.MIN_VALUE;
        return this.owner.apply(null, this);
    }
}

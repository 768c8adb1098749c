/*
 * Continuation that stores the resumed result and re-enters the task's runSuspending with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int resumeLabel;
    public final SuspendableTask body;
    public Object result;

    public ResultContinuation(SuspendableTask body, ContinuationImpl completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resumeLabel before re-entering the body, leaving the lower bits
        // intact.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.body.runSuspending(null, this);
    }
}

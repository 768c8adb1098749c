/*
 * Continuation that carries a suspended awaitDeviceCheck call for its owner between resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation2 extends ContinuationImpl
{
    public Object result;
    public int label;
    public final BeatsNotificationHandler2 owner;

    public SuspendResultContinuation2(final BeatsNotificationHandler2 owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Stores the resumed value and sets the sign bit of label before handing this continuation
        // back to awaitDeviceCheck.
        this.label |= Integer.MIN_VALUE;
        return BeatsNotificationHandler2.awaitDeviceCheck(this.owner, this);
    }
}

/*
 * Continuation for a suspended refreshDevice call on owner. It stores the result, sets label's top
 * bit, and re-enters refreshDevice with itself so the call resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeviceFlowHandler owner;

    public ResumingContinuation(DeviceFlowHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.refreshDevice(null, this);
    }
}

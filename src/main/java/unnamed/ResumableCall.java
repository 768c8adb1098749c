/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label while keeping its
 * low bits, and re-enters owner.run with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final Emitter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.run(this);
    }

    public ResumableCall(Emitter owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

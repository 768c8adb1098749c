/*
 * Keeps the saved state of a suspended Assertions.execute call; invokeSuspend stores the resumed
 * value, sets label's sign bit and calls Assertions.execute again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;

public final class CoroutineContinuation2 extends ContinuationImpl {
    public CoroutineContinuation2(Continuation continuation) {
        super(continuation);
    }

    public Object result;
    public int label;
    public Ref.ObjectRef source;
    public Function1 state;
    public AnimationState scope;
    public TimelineSource2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Assertions.execute(null, null, 0L, null, this);
    }
}

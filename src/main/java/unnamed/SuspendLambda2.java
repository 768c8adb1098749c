package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's SuspendLambda (the state of a suspend lambda) under the name these files give it,
 * as a ContinuationImpl (the library's SuspendLambda would clash with the raw Function2 these
 * files implement). These files write create with the completion first; the
 * library calls it with the value first.
 */
public abstract class SuspendLambda2 extends ContinuationImpl {
    public SuspendLambda2(int arity, Continuation completion) {
        super(completion);
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}

package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's SuspendLambda under the name these files give it: o is create (completion first),
 * r is invokeSuspend.
 */
public abstract class us4 extends SuspendLambda2 {
    public us4(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation o(Continuation completion, Object value) {
        return super.create(completion, value);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return o(completion, value);
    }

    public abstract Object r(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return r(result);
    }
}

/*
 * Runs as a two-argument suspend lambda whose body never suspends. invoke creates a fresh copy
 * bound to the completion and runs its body at once. caseIndex selects the variant, and create
 * carries it into every copy. The body reports the stored UseCaseResult to the optional callback.
 * Any result other than Fail or Success is logged and makes the body return null instead of Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;

/**
 * Passes a UseCaseResult on to an optional callback: variant 0 reports Boolean.FALSE or
 * Boolean.TRUE, variant 1 reports -1 or 1.
 */
public final class ResultCallbackContinuation extends SuspendLambda2 implements SuspendFunction {
    /**
     * 0 selects the Boolean variant. Any other value behaves as variant 1, and create stores 1 in
     * the copies it makes.
     */
    public final int caseIndex;
    public final UseCaseResult result;
    public final Handler2 callback;

    public ResultCallbackContinuation(UseCaseResult useCaseResult, Handler2 handler2, Continuation continuation, int caseIndex) {
        // Arity 2 matches invoke's scope and completion arguments.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.result = useCaseResult;
        this.callback = handler2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) continuation;
        switch (this.caseIndex) {
            case 0:
                ((ResultCallbackContinuation) create(completion, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((ResultCallbackContinuation) create(completion, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.caseIndex) {
            case 0:
                return new ResultCallbackContinuation(this.result, this.callback, continuation, 0);
            default:
                return new ResultCallbackContinuation(this.result, this.callback, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the coroutine was resumed with a failure, before any callback
                // runs.
                ResultKt.throwOnFailure(obj);
                UseCaseResult useCaseResult = this.result;
                // A null callback skips the report, but the body still returns Unit.
                if (useCaseResult instanceof UseCaseResult.Fail) {
                    Handler2 handler2 = this.callback;
                    if (handler2 != null) {
                        handler2.onResult(Boolean.FALSE);
                    }
                } else if (useCaseResult instanceof UseCaseResult.Success) {
                    Handler2 handler22 = this.callback;
                    if (handler22 != null) {
                        handler22.onResult(Boolean.TRUE);
                    }
                } else {
                    // Handles a result that is neither Fail nor Success: it logs and returns null,
                    // which invoke does not pass on.
                    Logger2.logUnexpected();
                    return null;
                }
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                UseCaseResult useCaseResult2 = this.result;
                if (useCaseResult2 instanceof UseCaseResult.Fail) {
                    Handler2 handler23 = this.callback;
                    if (handler23 != null) {
                        handler23.onResult(new Integer(-1));
                    }
                } else if (useCaseResult2 instanceof UseCaseResult.Success) {
                    Handler2 handler24 = this.callback;
                    if (handler24 != null) {
                        handler24.onResult(new Integer(1));
                    }
                } else {
                    Logger2.logUnexpected();
                    return null;
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Coroutine body that runs the owner's pending action. invoke builds a fresh copy through create,
 * keeping owner and variant, and runs it at once. invokeSuspend rethrows a failed result, then
 * runs owner.action if one is set. Both variant values take identical paths and the body never
 * suspends, so invoke completes synchronously and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class FlushCoroutine2 extends SuspendLambda2 implements Function2 {
    public final AdapterHelper owner;
    public final int variant;

    public FlushCoroutine2(AdapterHelper adapterHelper, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.owner = adapterHelper;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        Transformer transformer = (Transformer) receiver;
        Continuation continuation = (Continuation) completion;
        // The receiver is cast to Transformer and the completion to Continuation, so any other
        // type fails with ClassCastException before any work runs.
        switch (this.variant) {
            case 0: {
                ((FlushCoroutine2) this.create(continuation, transformer)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                ((FlushCoroutine2) this.create(continuation, transformer)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // Only the continuation differs between copies; owner and variant carry over unchanged.
        switch (this.variant) {
            case 0:
                return new FlushCoroutine2(this.owner, continuation, 0);
            default:
                return new FlushCoroutine2(this.owner, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.checkFailure(result);
                // owner.action must be a Runnable or null. Any other type throws
                // ClassCastException, and null makes the body a no-op.
                Runnable action = (Runnable) this.owner.action;
                if (action != null) {
                    action.run();
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.checkFailure(result);
                Runnable action = (Runnable) this.owner.action;
                if (action != null) {
                    action.run();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

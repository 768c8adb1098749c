/*
 * Resumes execute: stores the value it is resumed with, flags itself, and calls execute again with
 * itself, so execution continues from the state kept in result and label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspend function {@code ScheduledUpdateCheckUseCase.execute}.
 */
@SuppressWarnings({"type.argument", "argument.type.incompatible", "return.type.incompatible"})
public final class ResumingContinuation3 extends ContinuationImpl {

    public Object result;

    public int label;

    public final ScheduledUpdateCheckUseCase delegate;

    public ResumingContinuation3(ScheduledUpdateCheckUseCase delegate, ContinuationImpl Continuation) {
        super(Continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // The sign bit marks this continuation as resuming, so execute can tell it apart from a
        // new caller's continuation.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}

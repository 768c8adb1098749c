/*
 * Resumes a wrapped continuation at most once, using a compare-and-set on an integer decision
 * shared through an atomic field updater. A resume before any decision just claims the slot. A
 * resume after the continuation was marked for dispatch forwards the result through the
 * intercepted continuation. Any later resume fails with "Already resumed".
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SafeContinuation extends ScopedCoroutine {
    // decision state: 0 = undecided, 1 = resume through dispatch, 2 = decided here
    private volatile int _decision$volatile;
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER;

    static {
        DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SafeContinuation.class, "_decision$volatile");
    }

    @Override
    public final void resume(final Object value) {
        AtomicIntegerFieldUpdater decisionUpdater;
        do {
            decisionUpdater = SafeContinuation.DECISION_UPDATER;
            final int decision = decisionUpdater.get(this);
            if (decision != 0) {
                if (decision == 1) {
                    DispatchedTaskUtils.resumeWithDispatch(AppFlags.intercept(this.continuation), ButtonModeUtils.toResult(value));
                    return;
                }
                ThrowingHelper.throwIllegalState("Already resumed");
                return;
            }
        } while (!decisionUpdater.compareAndSet(this, 0, 2));
    }

    @Override
    public final void resumeWith(final Object o) {
        this.resume(o);
    }

    public SafeContinuation(final Continuation continuation, final CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}

/*
 * Resumes coroutine continuations. A DispatchedContinuation2 goes through its dispatcher when a
 * dispatch is needed; otherwise it is resumed inline on the thread's event loop. dispatchSafely
 * and isDispatchNeeded wrap any dispatcher failure in DispatchException2, together with the
 * dispatcher and context. The two Symbol2 constants are shared marker values.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class DispatchedTaskUtils {

    public static final Symbol2 undefined = new Symbol2("UNDEFINED");
    public static final Symbol2 reusableClaimed = new Symbol2("REUSABLE_CLAIMED");

    public static final void dispatchSafely(Resolved dispatcher, CoroutineContext context, Runnable block) {
        try {
            dispatcher.dispatch(context, block);
        } catch (Throwable throwable) {
            throw new DispatchException2(throwable, dispatcher, context);
        }
    }

    public static final boolean isDispatchNeeded(Resolved dispatcher, CoroutineContext context) {
        try {
            return dispatcher.isDispatchNeeded(context);
        } catch (Throwable throwable) {
            throw new DispatchException2(throwable, dispatcher, context);
        }
    }

    /**
     * state is a result value. When exceptionOrNull finds a failure in it, the dispatch paths
     * store a CompletionFailure, while the inline path passes the raw state to f.
     */
    public static final void resumeWithDispatch(Continuation continuation, Object state) {
        Object result;
        if (continuation instanceof DispatchedContinuation2) {
            DispatchedContinuation2 dispatched = (DispatchedContinuation2) continuation;
            Resolved dispatcher = dispatched.dispatcher;
            ContinuationImpl context2 = dispatched.continuation;
            Throwable throwable = ResultChecks.exceptionOrNull(state);
            if (throwable == null) {
                result = state;
            } else {
                result = new CompletionFailure(throwable, false);
            }
            // The result and resumeMode 1 are stored on the dispatched continuation before it is
            // handed to the dispatcher as a Runnable, so it can read them when it runs.
            if (isDispatchNeeded(dispatcher, context2.getContext())) {
                dispatched.state = result;
                dispatched.resumeMode = 1;
                dispatchSafely(dispatcher, context2.getContext(), dispatched);
            } else {
                EventLoop2 eventLoop = ThreadLocalEventLoop2.getEventLoop();
                // When the event loop's use count is at or above 4294967296 (2^32), the
                // continuation is queued on the loop with dispatchUnconfined instead of being
                // resumed on this stack.
                if (eventLoop.useCount >= 4294967296L) {
                    dispatched.state = result;
                    dispatched.resumeMode = 1;
                    eventLoop.dispatchUnconfined(dispatched);
                } else {
                    // Every path leaves this increment balanced: the normal path decrements after
                    // the catch, and the rethrow path decrements before throwing.
                    eventLoop.incrementUseCount(true);
                    try {
                        Job job = (Job) context2.getContext().E(JobKey.INSTANCE);
                        // The resume runs only when the context has no Job or job.a() is true.
                        // Otherwise the continuation is resumed with a failure built from job.l().
                        if (job == null || job.a()) {
                            Object countOrElement = dispatched.countOrElement;
                            CoroutineContext context = context2.getContext();
                            // Installs the continuation's thread context before resuming and
                            // restores it in finally. The restore is skipped only when
                            // updateUndispatchedCompletion returned a scope whose isNested() is
                            // false.
                            Object oldValue = ThreadContextUtils.updateThreadContext(context, countOrElement);
                            ThreadLocalScope undispatchedCompletion = oldValue != ThreadContextUtils.NO_THREAD_ELEMENTS ? CoroutineContextUtils.updateUndispatchedCompletion(context2, context, oldValue) : null;
                            try {
                                context2.f(state);
                            } finally {
                                if (undispatchedCompletion == null || undispatchedCompletion.isNested()) {
                                    ThreadContextUtils.restoreThreadContext(context, oldValue);
                                }
                            }
                        } else {
                            dispatched.f(ResultKt.r(job.l()));
                        }
                        // Drains the unconfined events queued on this loop before the use count is
                        // released.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (Throwable e2) {
                        // A throwable from the resume or the drain goes to handleFatalException.
                        // If that call throws too, the count is released before the throwable is
                        // rethrown.
                        try {
                            dispatched.handleFatalException(e2);
                        } catch (Throwable th) {
                            eventLoop.decrementUseCount(true);
                            throw th;
                        }
                    }
                    eventLoop.decrementUseCount(true);
                }
            }
        } else {
            // Any other continuation is resumed directly with state on the current thread.
            continuation.f(state);
        }
    }
}

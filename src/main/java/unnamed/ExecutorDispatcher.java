/*
 * Adapts a plain Executor into a coroutine dispatcher that also supports delays. dispatch runs
 * work on the executor. Delays and timeouts use the executor's own scheduling only when it is a
 * ScheduledExecutorService, and otherwise go to FallbackDelay. On rejected work, the job in the
 * given context is cancelled with a CancellationException that carries the rejection as its cause.
 * Equality, hashing and toString all come from the wrapped executor.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends TaskDispatcher implements DelaySupport
{
    public Executor executor;

    @Override
    public final void resumeAfterDelay(final long timeMillis, final ResumableContinuation continuation) {
        final Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService;
        // Only a ScheduledExecutorService can time the resume itself; any other executor leaves
        // schedule null and goes to FallbackDelay.
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService)executor;
        }
        else {
            scheduledExecutorService = null;
        }
        ScheduledFuture schedule = null;
        if (scheduledExecutorService != null) {
            final TaskRunner resumeTask = new TaskRunner(9);
            resumeTask.payload = this;
            resumeTask.owner = continuation;
            // Orders the writes to payload and owner before the task is handed to the scheduler
            // thread.
            VarHandle.storeStoreFence();
            final ExecutionContext context = continuation.context;
            try {
                schedule = scheduledExecutorService.schedule(resumeTask, timeMillis, TimeUnit.MILLISECONDS);
            }
            catch (RejectedExecutionException ex) {
                final CancellationException cause = new CancellationException("The task was rejected");
                cause.initCause(ex);
                JobCancellation.cancel(context, cause);
            }
        }
        if (schedule != null) {
            final CancelFutureHandler handle = new CancelFutureHandler(0);
            handle.future = schedule;
            VarHandle.storeStoreFence();
            // Registers a handler holding the scheduled future on the continuation, then returns
            // without going to the fallback.
            continuation.onCancellation(handle);
            return;
        }
        FallbackDelay.instance.resumeAfterDelay(timeMillis, continuation);
    }

    @Override
    public final void dispatch(final ExecutionContext context, final Runnable runnable) {
        try {
            this.executor.execute(runnable);
        }
        catch (RejectedExecutionException ex) {
            final CancellationException cause = new CancellationException("The task was rejected");
            cause.initCause(ex);
            JobCancellation.cancel(context, cause);
            final DefaultDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
            IoDispatcher.instance.dispatch(context, runnable);
        }
    }

    @Override
    public final void close() {
        final Executor executor = this.executor;
        ExecutorService executorService;
        // Only an ExecutorService can be shut down; shutdown lets submitted tasks finish, and
        // other executors are left alone.
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService)executor;
        }
        else {
            executorService = null;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Two dispatchers are equal only when they wrap the very same executor instance, matching
        // the identity hash below.
        return o instanceof ExecutorDispatcher && ((ExecutorDispatcher)o).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final Listener2 runAfterTimeout(final long timeMillis, final TimeoutTask runnable, final ExecutionContext context) {
        final Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService)executor;
        }
        else {
            scheduledExecutorService = null;
        }
        ScheduledFuture schedule = null;
        if (scheduledExecutorService != null) {
            try {
                schedule = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            }
            catch (RejectedExecutionException ex) {
                final CancellationException cause = new CancellationException("The task was rejected");
                cause.initCause(ex);
                JobCancellation.cancel(context, cause);
            }
        }
        if (schedule != null) {
            final FutureHandle handle = new FutureHandle();
            handle.future = schedule;
            VarHandle.storeStoreFence();
            return handle;
        }
        return FallbackDelay.instance.runAfterTimeout(timeMillis, runnable, context);
    }
}

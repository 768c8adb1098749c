/*
 * Coroutine Job that is always active and can never be completed or cancelled. Completion handlers
 * and children get a no-op handle, cancel does nothing, start reports false, and join and
 * getCancellationException throw. The single shared INSTANCE is given JobKey as its key.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends AbstractContextElement implements Job {
    public static final NonCancellableJob INSTANCE;

    static {
        final JobKey key = JobKey.INSTANCE;
        final NonCancellableJob job = new NonCancellableJob();
        job.key = key;
        INSTANCE = job;
    }

    public NonCancellableJob() {
        super(0);
    }

    @Override
    public CompletionHandle registerCompletionHandler(final Function1 callback) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public Object join(final ContinuationImpl continuationImpl4) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public CompletionHandle registerHandler(final boolean b, final boolean b2, final JobHandler handler) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void cancel(final CancellationException ex) {
    }

    @Override
    public ChildJobListener attachChild(final Deferred deferred) {
        return NoOpHandle.INSTANCE;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public boolean start() {
        return false;
    }

    @Override
    public String toString() {
        return "NonCancellable";
    }
}

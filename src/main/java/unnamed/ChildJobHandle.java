/*
 * Completion node linking its job with the Deferred held in parent: a child cancellation is passed
 * to the job's cancelForChild, and the job's own cancellation is reported to parent through
 * parentCancelled.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

/**
 * Completion node that forwards cancellation between its job and {@link #parent}.
 */
public final class ChildJobHandle extends JobCompletionNode implements ChildJobListener {

    public Deferred parent;

    @Override
    public boolean childCancelled(Throwable cause) {
        final AbstractCoroutine job = getJob();
        return job.cancelForChild(cause);
    }

    @Override
    public void onCancelled(Throwable cause) {
        final Deferred child = parent;
        final AbstractCoroutine job = getJob();
        child.parentCancelled(job);
    }

    @Override
    public boolean handlesException() {
        return true;
    }
}

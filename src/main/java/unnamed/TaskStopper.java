/*
 * On completion, stops the task and, only when it has a session, cancels any handle; onBegin does
 * nothing.
 */
package unnamed;

public final class TaskStopper implements Completion {
    public StoppableTask task;

    @Override
    public final void onBegin() {
    }

    @Override
    public final void onComplete() {
        StoppableTask task = this.task;
        task.stop();
        if (task.session != null) {
            CancelHandle handle = task.handle;
            if (handle != null) {
                handle.cancel();
            }
        }
    }
}

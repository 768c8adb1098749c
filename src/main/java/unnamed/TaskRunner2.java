/*
 * Runs a task body and always ends by throwing. A task that returns normally leads to
 * TaskExecutionException, and anything the task throws propagates unchanged and undeclared.
 */
package unnamed;

public final class TaskRunner2 extends TaskRunnerBase {
    public final TaskBody task;

    public TaskRunner2(TaskBody task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.task.execute();
            // Thrown only when execute returns normally, so run never completes without an
            // exception.
            throw new TaskExecutionException();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at runtime, which lets a checked throwable pass through without
        // a throws clause.
        throw (T) th;
    }
}

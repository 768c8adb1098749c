/*
 * Runs when a child job fails during completion: it keeps waiting on the next child of the
 * finishing job and, when no child is left to await, finishes the state and reports completion to
 * the controller.
 */
package unnamed;

public final class CoroutineFailureHandler extends AbstractJob {
    public JobController controller;
    public FinishingState state;
    public ChildJobHandle child;
    public Object update;

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void onFailure(Throwable th) {
        JobController controller = this.controller;
        FinishingState state = this.state;
        ChildJobHandle child = this.child;
        Object update = this.update;
        controller.getClass();
        // Wait on the next child; if there is none, close the child list, look again, then finish.
        ChildJobHandle next = JobController.nextChild(child);
        if (next == null || !controller.tryAwaitChild(state, next, update)) {
            // The second lookup after closing the list covers a child that turned up after the
            // first lookup; only if that also yields nothing is the job finished.
            state.children.close(2);
            ChildJobHandle retry = JobController.nextChild(child);
            if (retry == null || !controller.tryAwaitChild(state, retry, update)) {
                controller.onCompleted(controller.finishState(state, update));
                return;
            }
        }
    }
}

package unnamed;

import java.util.LinkedHashSet;

/**
 * A request registered with a tracker. It can be enabled or disabled and
 * released to detach it from the tracker.
 */
public final class TrackedRequest {
    public RequestSource source;
    public CallbackRef primaryRef;
    public CallbackRef secondaryRef;
    public boolean active;
    public TransitionContext scheduler;
    public ActionBase priority;
    public boolean enabled;

    /**
     * Detaches this request from its tracker and cleans up its resources.
     */
    public final void release() {
        TransitionContext scheduler = this.scheduler;
        // remove returns false when the request is not registered, so a second release does
        // nothing.
        if (scheduler != null && ((LinkedHashSet) scheduler.requests).remove(this)) {
            RequestTracker tracker = (RequestTracker) scheduler.tracker;
            tracker.getClass();
            if (this == tracker.activeRequest) {
                // priority is cancelled only when the tracker's activeState is -1. The active slot
                // is cleared either way.
                if (tracker.activeState == -1) {
                    priority.cancel();
                }
                tracker.activeRequest = null;
                tracker.activeState = 0;
                tracker.activeData = null;
            }
            tracker.orderedRequests.remove(this);
            tracker.requestQueue.remove(this);
            // Once scheduler is null, later setEnabled calls no longer update any tracker.
            this.scheduler = null;
            tracker.update();
        }
    }

    /**
     * Enables or disables this request. The request is active only while it is enabled
     * and its [priority] is available; a change of the active state updates the tracker.
     */
    public final void setEnabled(boolean value) {
        enabled = value;

        // priority must be non-null. Its availability is read again on each call.
        boolean active = value && priority.available;
        // The tracker is updated only when the active state actually changes.
        if (this.active != active) {
            this.active = active;
            TransitionContext scheduler = this.scheduler;
            if (scheduler != null) {
                RequestTracker scheduler2 = (RequestTracker) scheduler.tracker;
                if (scheduler2 != null) {
                    scheduler2.update();
                }
            }
        }
    }

}

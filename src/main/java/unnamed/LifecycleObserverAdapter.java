/*
 * Dispatches lifecycle events in one of four ways picked by type. Type 0 forwards them to a
 * LifecycleListener and then to a chained observer. Type 1 reacts to a start, type 2 turns a
 * tracked request on and off and releases it, and any other type runs handlers registered per
 * event. What target and next hold changes with type, so each type needs matching objects.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements LifecycleStateObserver {

    /**
     * Both fields are cast per type in onStateChanged, so a wrong pairing fails there with
     * ClassCastException.
     */
    public Object target;
    public Object next;


    public final int type;
    public LifecycleObserverAdapter(LifecycleListener target, LifecycleStateObserver next) {
        this.type = 0;
        // getClass makes a null listener fail here with NullPointerException rather than on the
        // first event.
        target.getClass();
        this.target = target;
        this.next = next;
    }

    /**
     * target and next start null, so they must be assigned before any event reaches types 1, 2 or
     * the default branch, which dereference them.
     */
    public LifecycleObserverAdapter(int type) {
        this.type = type;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {

        switch (this.type) {
            case 0: {
                LifecycleListener lifecycleListener = (LifecycleListener) this.target;

                switch (event) {
                    case ON_CREATE:
                        lifecycleListener.onCreate(source);
                        break;
                    case ON_START:
                        lifecycleListener.onStart(source);
                        break;
                    case ON_RESUME:
                        lifecycleListener.onResume(source);
                        break;
                    // Pause and destroy call nothing on the listener but still fall through to the
                    // chained observer.
                    case ON_PAUSE:
                        lifecycleListener.getClass();
                        break;
                    case ON_STOP:
                        lifecycleListener.onStop(source);
                        break;
                    case ON_DESTROY:
                        lifecycleListener.getClass();
                        break;
                    case ON_ANY:
                        // ON_ANY is used as a wildcard key, not a real event; returning keeps it
                        // from the chained observer.
                        ThrowingHelper.throwIllegalArgumentMessage("ON_ANY must not been send by anybody");
                        return;
                    default:
                        Logger3.failUnmatchedBranch();
                        return;
                }

                LifecycleStateObserver stateObserver = (LifecycleStateObserver) this.next;

                if (stateObserver != null) {
                    stateObserver.onStateChanged(source, event);
                }
                return;
            }
            case 1: {
                // Only ON_START acts: the observer removes itself from the target before onStarted
                // runs.
                if (event == LifecycleEvent.ON_START) {
                    ((ConnectionCallback) this.target).remove(this);
                    ((StartTrigger) this.next).onStarted();
                }
                return;
            }
            case 2: {
                TrackedRequest trackedRequest = (TrackedRequest) this.target;

                switch (event) {
                    case ON_START:
                        trackedRequest.setEnabled(true);
                        break;
                    case ON_STOP:
                        trackedRequest.setEnabled(false);
                        break;
                    case ON_DESTROY:
                        trackedRequest.release();
                        ((ConnectionCallback) this.next).remove(this);
                        break;
                    default:

                }
                return;
            }
            default: {
                EventCallbackInfo callbackInfo = (EventCallbackInfo) this.next;
                ObservedTarget observed = (ObservedTarget) this.target;
                HashMap handlers = callbackInfo.eventToHandlers;
                // Handlers for the exact event run before ON_ANY handlers, and both receive the
                // actual event.
                EventCallbackInfo.invokeHandlers((List) handlers.get(event), source, event, observed);
                EventCallbackInfo.invokeHandlers((List) handlers.get(LifecycleEvent.ON_ANY), source, event, observed);
            }
        }
    }
}

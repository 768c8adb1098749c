package unnamed;

import androidx.lifecycle.LifecycleOwner;

public final class StateDispatcher {
    public LifecycleState currentState;
    public LifecycleStateObserver eventHandler;

    /**
     * eventHandler must be set before dispatch. During the handler call currentState never exceeds
     * the target.
     */
    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent event) {
        LifecycleState targetState = event.getTargetState();
        LifecycleState lifecycleState = this.currentState;
        // While the handler runs, hold the lower of the current and the target state.
        if (targetState != null && targetState.compareTo(lifecycleState) < 0) {
            lifecycleState = targetState;
        }
        this.currentState = lifecycleState;
        eventHandler.onStateChanged(owner, event);
        // After the handler returns, the state becomes the target, even if that is higher than
        // before or null.
        this.currentState = targetState;
    }
}

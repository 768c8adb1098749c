/*
 * Binds a LiveData observer to a lifecycle owner. The observer counts as active only while the
 * owner is at least STARTED. onStateChanged removes it from the LiveData once the owner is
 * DESTROYED and otherwise recomputes whether it is active. detachObserver unregisters this object
 * from the owner's lifecycle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleStateObserver {

    public final MutableLiveData liveData;
    public final LifecycleOwner owner;

    @Override
    public final void detachObserver() {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        // Compares by identity, so only the same owner instance matches.
        if (owner == lifecycleOwner) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean shouldBeActive() {
        return owner.getLifecycle().currentState.isAtLeast(LifecycleState.STARTED);
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleOwner lifecycleOwner2 = owner;
        LifecycleState lifecycleState = lifecycleOwner2.getLifecycle().currentState;
        if (lifecycleState == LifecycleState.DESTROYED) {
            liveData.removeObserver(observer);
            return;
        }
        LifecycleState lifecycleState2 = null;
        // repeat until the state no longer changes during the update
        while (lifecycleState2 != lifecycleState) {
            activeStateChanged(shouldBeActive());
            lifecycleState2 = lifecycleState;
            lifecycleState = lifecycleOwner2.getLifecycle().currentState;
        }
    }

    public LifecycleBoundObserver(MutableLiveData liveData, LifecycleOwner owner, ResultListener observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.owner = owner;
    }
}

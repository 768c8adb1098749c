/*
 * Ties a coroutine scope to a lifecycle callback. On each state change it checks the callback's
 * state. Once that state compares at or below DESTROYED, the observer unregisters itself and
 * passes its coroutine context to Assertions.cancel. The same context is what getCoroutineContext
 * returns.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class DestroyObserver implements LifecycleStateObserver, CoroutineScope {
    public ConnectionCallback lifecycle;
    public CoroutineContext owner;

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        ConnectionCallback callback = this.lifecycle;
        if (callback.state.compareTo(LifecycleState.DESTROYED) <= 0) {
            callback.removeObserver(this);
            Assertions.cancel(this.owner, null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.owner;
    }
}

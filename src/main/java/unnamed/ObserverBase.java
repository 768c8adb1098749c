package unnamed;

import androidx.lifecycle.LifecycleObserver;

/** androidx.lifecycle.LifecycleObserver under the name LifecycleListener extends. */
public interface ObserverBase extends LifecycleObserver {
}

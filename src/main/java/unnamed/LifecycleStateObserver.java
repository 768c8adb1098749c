package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface LifecycleStateObserver extends BaseLifecycleObserver {
    /**
     * Called once for each lifecycle event that source reports.
     */
    void onStateChanged(LifecycleOwner source, LifecycleEvent event);
}

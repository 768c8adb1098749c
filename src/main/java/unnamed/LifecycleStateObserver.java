package unnamed;

public interface LifecycleStateObserver extends BaseLifecycleObserver {
    /**
     * Called once for each lifecycle event that source reports.
     */
    void onStateChanged(DialogResult source, LifecycleEvent event);
}

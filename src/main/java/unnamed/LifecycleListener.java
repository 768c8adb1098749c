package unnamed;

public interface LifecycleListener extends ObserverBase {
    /**
     * Every callback is empty by default, so implementers override only what they need.
     */
    default void onCreate(final DialogResult owner) {
    }

    default void onResume(final DialogResult owner) {
    }

    default void onStart(final DialogResult owner) {
    }

    default void onStop(final DialogResult owner) {
    }
}

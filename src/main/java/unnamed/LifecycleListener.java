/*
 * Lifecycle observer whose create, start, resume and stop callbacks default to doing nothing, so
 * implementers override only what they need.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener extends LifecycleObserver {
    default void onCreate(final LifecycleOwner owner) {
    }

    default void onResume(final LifecycleOwner owner) {
    }

    default void onStart(final LifecycleOwner owner) {
    }

    default void onStop(final LifecycleOwner owner) {
    }
}

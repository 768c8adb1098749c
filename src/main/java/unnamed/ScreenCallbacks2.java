/*
 * Two optional callbacks whose default bodies do nothing, so implementers override only the ones
 * they need.
 */
package unnamed;

public interface ScreenCallbacks2 {
    default void onDismissed() {
    }

    default void onReset() {
    }
}

/*
 * Callback interface with one required method, onComplete; onEvent and onTick default to no-ops
 * and getPriority defaults to 0.
 */
package unnamed;

public interface SyncCallback {
    void onComplete();

    default void onEvent(SyncEvent event) {
    }

    default void onTick(long time, int value) {
    }

    default int getPriority() {
        return 0;
    }
}

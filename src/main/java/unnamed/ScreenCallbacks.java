/*
 * Declares four no-argument callbacks a screen reports: cancel, complete, dismiss and retry.
 */
package unnamed;

public interface ScreenCallbacks {
    void onCancel();

    void onComplete();

    void onDismiss();

    void onRetry();
}

/*
 * Completes the held continuation with null when the cancellation signal fires.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {

    public ExceptionHandlingScope continuation;

    @Override
    public final void onCancel() {
        this.continuation.complete(null);
    }
}

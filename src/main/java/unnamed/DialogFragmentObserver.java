/*
 * When it receives a non-null lifecycle owner and the host fragment is added, puts the fragment's
 * view into the fragment's dialog. A view that already has a parent is rejected with an exception
 * through ThrowingHelper.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class DialogFragmentObserver implements ResultListener {
    public DialogFragmentHost dialogFragment;

    @Override // unnamed.ResultListener
    public final void onResult(Object value) {
        LifecycleOwner result = (LifecycleOwner) value;
        DialogFragmentHost host = this.dialogFragment;
        if (result == null) {
            return;
        }
        if (host.added) {
            View view = host.getView();
            // The view may become dialog content only while detached; a view with a parent goes to
            // the throw below.
            if (view.getParent() == null) {
                if (host.dialog != null) {
                    if (BundleHolder.isLoggable(3)) {
                        Objects.toString(host.dialog);
                    }
                    host.dialog.setContentView(view);
                    return;
                }
                return;
            }
            ThrowingHelper.throwIllegalState("DialogFragment can not be attached to a container view");
        }
    }
}

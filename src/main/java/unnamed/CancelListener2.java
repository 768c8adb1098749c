package unnamed;

import android.content.DialogInterface;

/** Cancelling the console's file picker picks nothing: the dialog just closes. */
public final class CancelListener2 implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}

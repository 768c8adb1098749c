package unnamed;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function1;

/**
 * The sharing modals cancelled by back or a touch outside (SharingModalDialog). Kind 1, the
 * two-button modal: the callback hears false, as for its cancel button. Kind 3, the one-button
 * warning: the callback hears true, as for its only button.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public SharingModalDialog dialog;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Function1 callback = dialog.callback;
        if (callback != null) {
            callback.invoke(kind != 1);
        }
    }
}

package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * The buttons of the two-button sharing modal (SharingModalDialog kind 0). Kind 0, confirm, and
 * kind 1, cancel: the dialog closes and its callback hears true or false.
 */
public final class ControlCallback implements View.OnClickListener {
    public final int kind;
    public SharingModalDialog dialog;

    public ControlCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Function1 callback = dialog.callback;
        if (callback != null) {
            callback.invoke(kind == 0);
        }
    }
}

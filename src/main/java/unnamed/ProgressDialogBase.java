package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The platform Dialog under the name the app's dialogs extend (sharing modals, loading dialog). */
public class ProgressDialogBase extends Dialog {
    public ProgressDialogBase(Context context) {
        super(context);
    }
}

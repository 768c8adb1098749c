/*
 * A click handler for two buttons of a sharing modal dialog. Index 0 passes true and any other
 * index passes false to the dialog's callback, if one is set, and the dialog is then dismissed.
 */
package unnamed;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public SharingModalDialog dialog;

    public DialogButtonListener(int i) {
        this.buttonIndex = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonIndex) {
            case 0:
                SharingModalDialog sharingModalDialog = this.dialog;
                // The callback is cast to UngroupSharingAction, so a callback of another type
                // throws ClassCastException. A null callback is skipped and the dialog is still
                // dismissed.
                UngroupSharingAction ungroupSharingAction = (UngroupSharingAction) sharingModalDialog.callback;
                if (ungroupSharingAction != null) {
                    ungroupSharingAction.invoke(Boolean.TRUE);
                }
                sharingModalDialog.dismiss();
                return;
            default:
                SharingModalDialog sharingModalDialog2 = this.dialog;
                UngroupSharingAction ungroupSharingAction2 = (UngroupSharingAction) sharingModalDialog2.callback;
                if (ungroupSharingAction2 != null) {
                    ungroupSharingAction2.invoke(Boolean.FALSE);
                }
                sharingModalDialog2.dismiss();
                return;
        }
    }
}

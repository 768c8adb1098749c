/*
 * Forwards a list item click to the dialog's OnClickListener with the clicked position. It then
 * dismisses the dialog, except in single-choice mode, where the dialog stays open.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class ListDialogClickListener implements AdapterView.OnItemClickListener {

    public AlertDialogParams p;
    public AlertController2 cDialog;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogInterface.OnClickListener listener = p.onClickListener;
        listener.onClick(cDialog.dialog, position);
        if (!p.singleChoice)
            cDialog.dialog.dismiss();
    }
}

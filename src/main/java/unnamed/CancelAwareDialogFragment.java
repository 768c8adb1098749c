/*
 * Routes the dialog's cancel event to an optional listener and supplies the dialog from the preset
 * dialog field when one is set. Otherwise it builds one empty AlertDialog from the host activity
 * on first use and caches it in alertDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelAwareDialogFragment extends DialogFragment {

   public AlertDialog alertDialog;
   public DialogInterface.OnCancelListener cancelListener;
   public Dialog dialog;

   public CancelAwareDialogFragment() {
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
      // With no listener set, a cancel is silently ignored.
      if(onCancelListener != null) {
         onCancelListener.onCancel(dialogInterface);
      }

   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog customDialog = this.dialog;
      if(customDialog == null) {
         // Without a supplied dialog, fall back to an empty alert dialog that is not shown as a dialog
         this.setShowsDialog(false);
         // The cached alertDialog is reused on later calls, so the activity is needed only on the
         // first call and must be attached then.
         if(this.alertDialog == null) {
            Activity activity = this.getActivity();
            NullChecks.checkNotNull(activity);
            this.alertDialog = (new AlertDialog.Builder(activity)).create();
         }

         return this.alertDialog;
      } else {
         return customDialog;
      }
   }

   public CancelAwareDialogFragment(int ignored) {
   }
}

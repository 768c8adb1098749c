package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The home screen's prompt to connect the device to the app (companion-device association).
 * The answer goes to the callback: allow or not now; closing the prompt counts as not now.
 */
public final class AssociationDialog {

    public final void show(BeatsDeviceApi device, AssociateDialogCallback callback) {
        Context context = callback.activity;
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.associate_dialog_title, device.getProductName()))
                .setMessage(context.getString(R.string.notification_associate_request_body, device.getProductName()))
                .setPositiveButton(R.string.associate_dialog_allow, (dialog, which) -> callback.onAnswer(true))
                .setNegativeButton(R.string.associate_dialog_not_now, (dialog, which) -> callback.onAnswer(false))
                .setOnCancelListener(dialog -> callback.onAnswer(false))
                .show();
    }
}

/*
 * Dialog fragment showing a two-button alert whose actions are the listeners given at
 * construction.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.apple.bnd.R;

/**
 * Asks whether to install the app that receives the logs; one instance is shared.
 */
public final class RemoteConfirmationDialogFragment extends DialogFragment {
    public static RemoteConfirmationDialogFragment instance;
    public final ConfirmationCallbackWrapper onConfirm;
    public final ConfirmationCallbackHolder onCancel;

    public RemoteConfirmationDialogFragment() {
        // No-argument constructor for the fragment manager's recreation; a fragment recreated this
        // way has null listeners, so its buttons only dismiss the dialog.
        this(null, null);
    }

    public RemoteConfirmationDialogFragment(ConfirmationCallbackWrapper onConfirm, ConfirmationCallbackHolder onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        // Not cancelable: back presses and outside touches do not dismiss it, so the user must
        // pick a button.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws when the fragment is detached.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.atr_confirmation_title)
                .setMessage(R.string.atr_confirmation_message)
                .setPositiveButton(R.string.atr_confirmation_install, onConfirm)
                .setNegativeButton(R.string.atr_confirmation_cancel, onCancel)
                .create();
    }
}

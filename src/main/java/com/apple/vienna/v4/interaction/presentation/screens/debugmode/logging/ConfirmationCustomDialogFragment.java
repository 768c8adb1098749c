package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.apple.bnd.R;

import unnamed.CoroutineLauncher;

/**
 * Asks the user to let this app hand its logs to the receiving app; one instance is shared.
 * Agreeing stores the access and hands the logs on; refusing closes the log screen with nothing handed on.
 */
public final class ConfirmationCustomDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    public static ConfirmationCustomDialogFragment instance;
    public final AccessSettings accessSettings;

    public static final class Companion {
    }

    public ConfirmationCustomDialogFragment() {
        this(new AccessSettings());
    }

    public ConfirmationCustomDialogFragment(AccessSettings accessSettings) {
        this.accessSettings = accessSettings;
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.log_data_access_title)
                .setMessage(R.string.log_data_access_message)
                .setPositiveButton(R.string.log_data_access_allow, (dialog, which) -> {
                    LogDataProviderActivity activity = (LogDataProviderActivity) requireActivity();
                    accessSettings.grant(activity);
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new LogDataProviderLaunchBlock(activity, null), 3);
                })
                .setNegativeButton(R.string.log_data_access_deny, (dialog, which) -> requireActivity().finish())
                .create();
    }
}

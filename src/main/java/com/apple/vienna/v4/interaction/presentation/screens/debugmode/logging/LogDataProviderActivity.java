/*
 * On creation this screen starts the log manager's own work and removes logcat files left in the
 * app's crash_files folder. It then either proceeds or asks for confirmation. The lazily created
 * view model supplies both the log manager and the access checker. When the checker grants access,
 * a block is launched in the activity's lifecycle scope; otherwise a confirmation dialog built
 * from the checker's access settings is shown.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;


public final class LogDataProviderActivity extends BaseActivity {

    public static final class Companion {

        /**
         * CLEAR_TOP with SINGLE_TOP means that if this screen is already in the task, the screens
         * above it are closed and the existing instance receives the intent instead of a new one
         * starting.
         */
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, LogDataProviderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }

    public static final Companion Companion = new Companion();
    /**
     * SYNCHRONIZED mode runs the initializer at most once even under concurrent access, so every
     * getViewModel call returns the same object.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LogDataProviderActivity$ViewModelInitializer(this));

    public final LogDataProviderViewModel getViewModel() {
        return (LogDataProviderViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogDataProviderViewModel viewModel2 = getViewModel();
        LogDataManager logDataManager = viewModel2.logDataManager;
        // Runs on the log manager's scope, not on the activity's lifecycle scope used further
        // down.
        CoroutineLauncher.launch(logDataManager.scope, null, null, new LogDataManagerLaunchBlock(logDataManager, null), 3);
        LogDataManager logDataManager2 = viewModel2.logDataManager;
        // Delete old logcat files from the crash files folder
        File file = new File(logDataManager2.context.getFilesDir().toString() + File.separator + "crash_files");
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null if the path is not a readable directory, and in that case
            // nothing is deleted.
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList(listFiles.length);
                for (File file2 : listFiles) {
                    String name = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Only names that start with logcat are removed; other crash files stay.
                    if (name.startsWith("logcat")) {
                        file2.delete();
                    }
                    arrayList.add(Unit.INSTANCE);
                }
            }
        }
        LogDataProviderViewModel viewModel3 = getViewModel();
        Objects.requireNonNull(viewModel3);
        if (viewModel3.accessChecker.hasAccess(this)) {
            // When access is granted, the block runs in the lifecycle scope, and the return skips
            // the dialog path.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new LogDataProviderLaunchBlock(this, null), 3);
            return;
        }
        LogDataProviderViewModel viewModel4 = getViewModel();
        Objects.requireNonNull(viewModel4);
        AccessChecker accessChecker = viewModel4.accessChecker;
        Objects.requireNonNull(accessChecker);
        ConfirmationCustomDialogFragment.Companion companion = ConfirmationCustomDialogFragment.Companion;
        // A new dialog is built on every call but is used only while no shared instance exists;
        // once one is stored, that earlier dialog, with its settings, is shown instead.
        ConfirmationCustomDialogFragment newDialog = new ConfirmationCustomDialogFragment(accessChecker.accessSettings);
        // Only one dialog instance is kept and reused
        ConfirmationCustomDialogFragment dialog = ConfirmationCustomDialogFragment.instance;
        if (dialog == null) {
            ConfirmationCustomDialogFragment.instance = newDialog;
            dialog = newDialog;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup keeps a second copy from being shown while one is already attached.
        if (fragmentManager != null && fragmentManager.findFragmentByTag("TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT") == null) {
            dialog.show(fragmentManager, "TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT");
        }
    }
}

/*
 * Activity that, on creation, dumps this app's logcat into a timestamped file under the
 * crash_files folder of the files directory, records it as a BeatsLog for the connected device and
 * hands it to a SaveLogsJob. Unless the intent asks for logcat only, it also hands a
 * DeviceSyncBlock for the connected device to BuildersKt.e. It then checks whether a companion
 * package is installed. If it is missing, a confirmation dialog fragment is shown whose confirm
 * and cancel actions wrap this activity. If it is present, that package's entry activity is
 * launched with the device data as JSON.
 */
package com.apple.vienna.v3.presentation.debugmode.logging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;

import callbacks.ResultHandler;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.repository.local.model.BeatsLog;
import com.google.gson.Gson;

import debugscreen.BeatsData;
import debugscreen.InstallClickListener;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import logs.LogsConfig;
import logs.LogsManager;
import logs.SaveLogsJob;

import logsharing.ActionCallbacks;
import logsharing.CancelAction;
import unnamed.CancelListener;
import logsharing.ConfirmAction;
import logsharing.ConfirmListener;
import logsharing.ConfirmationDialogFragment;
import logsharing.DeviceSyncBlock;
import logsharing.LogsViewModel;

public final class LogsProviderActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public final ActionCallbacks actionListener;
    public final Lazy viewModel$delegate;

    public LogsProviderActivity() {
        // SYNCHRONIZED makes concurrent first calls to getViewModel create the view model once,
        // and nothing is resolved before the first call.
        Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this));
        this.viewModel$delegate = viewModelLazy;
        this.actionListener = new ActionCallbacks() {
            @Override
            public final void finishActivity() {
                // A stored static ConfirmationDialogFragment.instance takes the place of the new
                // dialog with null listeners, which is kept only when no instance exists yet;
                // whatever Activity y() returns is then finished, if any.
                ConfirmationDialogFragment dialog = new ConfirmationDialogFragment(null, null);
                ConfirmationDialogFragment instance = ConfirmationDialogFragment.instance;
                if (instance == null) {
                    ConfirmationDialogFragment.instance = dialog;
                } else {
                    dialog = instance;
                }
                Activity activity = dialog.y();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public final void showInstallError() {
                LogsProviderActivity activity = LogsProviderActivity.this;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.atr_install_error_title))
                        .setMessage(activity.getString(R.string.atr_install_error_message))
                        .setPositiveButton(activity.getString(R.string.atr_install_error_action), new InstallClickListener(activity, 1));
                // Nothing is shown while the activity is finishing; after showing, the view with
                // id 16908299 gets text size 13 only if it is a TextView.
                if (!activity.isFinishing()) {
                    View findViewById = builder.show().findViewById(16908299);
                    TextView textView = null;
                    if (findViewById instanceof TextView) {
                        textView = (TextView) findViewById;
                    }
                    if (textView != null) {
                        textView.setTextSize(13.0f);
                    }
                }
            }
        };
    }

    public final LogsViewModel getViewModel() {
        return (LogsViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str = "";
        super.onCreate(bundle);
        LogsViewModel viewModel = getViewModel();
        Bundle extras = getIntent().getExtras();
        int productId = 0;
        // Missing extras give false, and getBoolean also yields false for an absent key.
        boolean logcatOnly = extras != null ? extras.getBoolean("INTENT_EXTRA_LOGCAT_ONLY") : false;
        BeatsDevice connectedDevice = ConnectionManager.getInstance(this).getConnectedDevice();
        LogsManager logsManager = viewModel.logsManager;
        LogsConfig config = logsManager.config;
        // The timestamp has one-second resolution, so two launches within the same second build
        // the same file name with the fixed _18091.log suffix.
        String fileName = "logcat_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss"))
                + "_18091.log";
        try {
            String packageName = config.context.getPackageName();
            String directoryPath = config.context.getFilesDir().toString() + File.separator + "crash_files";
            File directory = new File(directoryPath);
            directory.mkdirs();
            String absolutePath = new File(directory, fileName).getAbsolutePath();
            // Dump this app's logcat into the file, then clear the log buffer
            String command = "logcat -d -f " + absolutePath + " " + packageName + ":* *:D";
            Process process = Runtime.getRuntime().exec(command);
            // waitFor holds onCreate until the dump ends, so the file is complete before it is
            // recorded and before logcat -c clears the buffer; clearing earlier would drop the
            // entries.
            process.waitFor();
            process.destroy();
            Process clearProcess = Runtime.getRuntime().exec("logcat -c");
            clearProcess.waitFor();
            clearProcess.destroy();
            BeatsLog[] logs = new BeatsLog[1];
            // Each missing device field falls back to 0 or an empty string, so a log entry is
            // built even with no device connected; the first BeatsLog argument is an empty string.
            int logProductId = connectedDevice != null ? connectedDevice.getProductId() : 0;
            String address = connectedDevice != null ? connectedDevice.getBluetoothAddress() : null;
            String logAddress = address == null ? "" : address;
            String firmware = connectedDevice != null ? connectedDevice.getFirmwareVersion() : null;
            String logFirmware = firmware == null ? "" : firmware;
            String serial = connectedDevice != null ? connectedDevice.getSerialNumber() : null;
            String logSerial = serial == null ? "" : serial;
            logs[0] = new BeatsLog("", logProductId, logAddress, logFirmware, logSerial, absolutePath);
            ArrayList list = CollectionsKt.arrayListOf(logs);
            // The one-entry list and the LogsManager go to SaveLogsJob on a scope built from
            // Dispatchers.b; any exception from the file or process steps skips this and lands in
            // the catch, after which onCreate continues.
            BuildersKt.e(CoroutineScopeKt.CoroutineScope(Dispatchers.b), null, new SaveLogsJob(list, logsManager, null), 3);
        } catch (Exception e) {
            e.getMessage();
        }
        // Device sync is skipped for logcat-only requests and when no device is connected.
        if (!logcatOnly && connectedDevice != null) {
            BuildersKt.e(CoroutineScopeKt.CoroutineScope(Dispatchers.b), null, new DeviceSyncBlock(connectedDevice, null), 3);
        }
        int radarInstalled = 0;
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves the flag
        // at 0.
        try {
            getPackageManager().getPackageInfo("com.apple.androidtoradar.android", 0);
            radarInstalled = 1;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (radarInstalled == 0) {
            ConfirmAction confirmAction = new ConfirmAction(this);
            CancelAction cancelAction = new CancelAction(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            ConfirmListener confirmListener = new ConfirmListener(confirmAction);
            CancelListener cancelListener = new CancelListener(cancelAction);
            ConfirmationDialogFragment dialog = new ConfirmationDialogFragment(confirmListener, cancelListener);
            // As in finishActivity, a stored static instance replaces the new dialog, so the
            // listeners built here are used only when no instance exists yet.
            ConfirmationDialogFragment instance = ConfirmationDialogFragment.instance;
            if (instance == null) {
                ConfirmationDialogFragment.instance = dialog;
            } else {
                dialog = instance;
            }
            // Checking the tag first keeps a second copy from being added under it; the
            // transaction below passes the dialog with that same tag to c and then calls f.
            if (fragmentManager.F("TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT") == null) {
                dialog.k0_3 = false;
                dialog.l0 = true;
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.p = true;
                transaction.c(0, dialog, "TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT", 1);
                transaction.f();
            }
        } else {
            // The launcher is registered during onCreate, which the activity result API needs
            // before the activity is started; ResultHandler receives the outcome.
            ActivityResultLauncher registerForActivityResult = registerForActivityResult(new c.d_2(), new ResultHandler(this, 4));
            Intent intent = new Intent();
            intent.addFlags(268435456);
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            intent.setComponent(new ComponentName("com.apple.androidtoradar.android",
                    "com.apple.androidtoradar.ui.activity.ViennaEntryActivity"));
            Bundle bundle2 = new Bundle();
            Gson gson = new Gson();
            // The device is queried again here rather than reusing connectedDevice, so this branch
            // reads the current connection.
            BeatsDevice currentDevice = ConnectionManager.getInstance(this).getConnectedDevice();
            if (currentDevice != null) {
                productId = currentDevice.getProductId();
            }
            String bluetoothAddress = currentDevice != null ? currentDevice.getBluetoothAddress() : null;
            if (bluetoothAddress == null) {
                bluetoothAddress = "";
            }
            String serialNumber = currentDevice != null ? currentDevice.getSerialNumber() : null;
            if (serialNumber == null) {
                serialNumber = "";
            }
            String firmwareVersion = currentDevice != null ? currentDevice.getFirmwareVersion() : null;
            String firmware = firmwareVersion != null ? firmwareVersion : str;
            // Missing fields become 0 or empty strings before Gson serializes BeatsData into the
            // INTENT_EXTRA_BEATS_DATA extra.
            bundle2.putString("INTENT_EXTRA_BEATS_DATA", gson.toJson(new BeatsData(productId, bluetoothAddress, serialNumber, firmware)));
            intent.putExtras(bundle2);
            registerForActivityResult.launch(intent, null);
        }
    }

    public static final class Companion {
        /**
         * The two flags added here are the same two that onCreate also adds to the launch intent.
         */
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, LogsProviderActivity.class);
            intent.addFlags(67108864);
            intent.addFlags(536870912);
            return intent;
        }
    }
}

/*
 * Collects debug logs and hands them to an external receiving app. onCreate dumps logcat to a
 * timestamped file under the app's crash_files directory and clears the buffer. It then launches a
 * coroutine that stores a one-entry log record built from the connected device, and, unless the
 * logcat-only extra is set, a product-info coroutine for that device. Next it checks whether the
 * receiving package is installed: if it is, it starts that app's entry activity with the device
 * data as JSON; if not, it shows a shared confirmation dialog fragment. installErrorCallbacks
 * finishes the dialog's host activity or shows an install-error alert.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.coreutil.model.data.BeatsLog;
import com.google.gson.Gson;






import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;






public final class LogsProviderActivity extends BaseActivity {
    /**
     * Static entry point for callers that build the launch intent; it holds no state.
     */
    public static final IntentFactory factory = new IntentFactory();
    /**
     * Resolved through ViewModelResolver on the first getViewModel call; SYNCHRONIZED means only
     * one thread runs that lookup even if several ask at once.
     */
    public final Lazy<LogsProviderViewModel> viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelResolver(this));
    public final InstallCallbacks installErrorCallbacks = new InstallCallbacks() {
        @Override
        public final void onFinish() {
            // A new fragment with null callbacks is built on every call but is kept only when no
            // shared instance exists, so the activity finished is that of whichever fragment ends
            // up in the static field.
            RemoteConfirmationDialogFragment dialogFragment = new RemoteConfirmationDialogFragment(null, null);
            // Reuse the shared dialog instance if one already exists
            RemoteConfirmationDialogFragment existingFragment = RemoteConfirmationDialogFragment.instance;
            if (existingFragment == null) {
                RemoteConfirmationDialogFragment.instance = dialogFragment;
            } else {
                dialogFragment = existingFragment;
            }
            // getActivity is null while the fragment is not attached, and in that case nothing is
            // finished.
            Activity activity = dialogFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public final void onInstallError() {
            LogsProviderActivity logsProviderActivity = LogsProviderActivity.this;
            AlertDialog.Builder positiveButton = new AlertDialog.Builder(logsProviderActivity).setTitle(logsProviderActivity.getString(R.string.atr_install_error_title)).setMessage(logsProviderActivity.getString(R.string.atr_install_error_message)).setPositiveButton(logsProviderActivity.getString(R.string.atr_install_error_action), new DialogOkClickListener(logsProviderActivity));
            // Showing a dialog on a finishing activity would attach a window to a token that is
            // going away, so in that case the built dialog is simply dropped.
            if (logsProviderActivity.isFinishing()) {
                return;
            }
            // android.R.id.message exists only after show() inflates the dialog, which is why the
            // text size is changed afterwards; setTextSize(float) uses scaled-pixel units.
            View messageView = positiveButton.show().findViewById(android.R.id.message);
            TextView messageText = messageView instanceof TextView ? (TextView) messageView : null;
            if (messageText != null) {
                messageText.setTextSize(13.0f);
            }
        }
    };

    public static final class IntentFactory {
        public final Intent createIntent(Context context) {
            Intent intent = new Intent(context, LogsProviderActivity.class);
            // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities
            // above it cleared and receives the intent through onNewIntent instead of being
            // recreated. onCreate and its logcat dump therefore do not run again for that
            // instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogsProviderViewModel viewModel = getViewModel();
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle counts as false, so the full flow, including the product-info
        // coroutine, runs by default.
        boolean logcatOnly = extras != null ? extras.getBoolean("INTENT_EXTRA_LOGCAT_ONLY") : false;
        // May be null when no device is connected; every use below falls back to 0 or an empty
        // string.
        BeatsDeviceApi device = ConnectionManager.getInstance(this).getConnectedDevice();
        LogsController logsController = viewModel.logsController;
        LogsFileStore fileStore = logsController.fileStore;
        // The name embeds local time to the second, as logcat_ followed by
        // year-month-day-hour-minute-second, so dumps made in different seconds go to different
        // files.
        String fileName = "logcat_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss"))
                + "_19084.log";
        try {
            String packageName = fileStore.context.getPackageName();
            String directoryPath = fileStore.context.getFilesDir().toString() + File.separator + "crash_files";
            File directory = new File(directoryPath);
            // The boolean result is ignored; a directory that already exists is fine.
            directory.mkdirs();
            String filePath = new File(directory, fileName).getAbsolutePath();
            // Dump the current logcat buffer into the file, then clear the buffer
            Process dumpProcess = Runtime.getRuntime().exec("logcat -d -f " + filePath + " " + packageName + ":* *:D");
            // Waiting for the dump to exit before clearing makes sure the file holds the buffer
            // before logcat -c empties it; the reverse order could lose lines.
            dumpProcess.waitFor();
            dumpProcess.destroy();
            // Clearing means the next dump starts with entries logged after this one, so they are
            // not repeated.
            Process clearProcess = Runtime.getRuntime().exec("logcat -c");
            clearProcess.waitFor();
            clearProcess.destroy();
            // The record holds an empty first field, the device identity and the file's absolute
            // path. With no device it gets product id 0 and empty strings, so the dump is still
            // recorded.
            BeatsLog[] beatsLogs = new BeatsLog[1];
            int productId = device != null ? device.getProductId() : 0;
            String deviceName = device != null ? device.getDeviceName() : null;
            if (deviceName == null) {
                deviceName = "";
            }
            String serialNumber = device != null ? device.getSerialNumber() : null;
            if (serialNumber == null) {
                serialNumber = "";
            }
            String firmwareVersion = device != null ? device.getFirmwareVersion() : null;
            if (firmwareVersion == null) {
                firmwareVersion = "";
            }
            beatsLogs[0] = new BeatsLog("", productId, deviceName, serialNumber, firmwareVersion, filePath);
            ArrayList<BeatsLog> logs = CollectionsKt.arrayListOf(beatsLogs);
            // The store runs on a fresh IO-dispatched scope that nothing here keeps or cancels, so
            // it is not tied to this activity's lifecycle.
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new StoreLogsCoroutine(logs, logsController, null), 3);
        } catch (Exception e) {
            // Any failure above, such as an IOException from exec or an InterruptedException from
            // waitFor, is caught here. Control then continues to the product-info and receiver
            // steps, and no store coroutine is launched if the failure came before it.
            e.getMessage();
        }
        // Product info is fetched only for a full run with a connected device.
        if (!logcatOnly && device != null) {
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new ProductInfoCoroutine(device, null), 3);
        }
        // Check whether the receiving app is installed
        boolean receiverInstalled;
        try {
            PackageManager packageManager = getPackageManager();
            // From API 33 the int-flags overload of getPackageInfo is deprecated in favour of
            // PackageInfoFlags. Both throw NameNotFoundException when the package is absent, which
            // the catch below maps to not installed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo("com.apple.androidtoradar.android", PackageManager.PackageInfoFlags.of(0L));
            } else {
                packageManager.getPackageInfo("com.apple.androidtoradar.android", 0);
            }
            receiverInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            receiverInstalled = false;
        }
        if (receiverInstalled) {
            // Registering in onCreate keeps this before the activity reaches STARTED, which the
            // activity result API requires; the result goes to ResultCallback.
            ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 3));
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setComponent(new ComponentName("com.apple.androidtoradar.android", "com.apple.androidtoradar.ui.activity.ViennaEntryActivity"));
            Bundle bundle2 = new Bundle();
            Gson serializer = new Gson();
            // The device is read again here rather than reused from above. The JSON field order is
            // product id, name, firmware, serial, unlike the log record's name, serial, firmware.
            BeatsDeviceApi connectedDevice = ConnectionManager.getInstance(this).getConnectedDevice();
            int productId = connectedDevice != null ? connectedDevice.getProductId() : 0;
            String deviceName = connectedDevice != null ? connectedDevice.getDeviceName() : null;
            if (deviceName == null) {
                deviceName = "";
            }
            String firmwareVersion = connectedDevice != null ? connectedDevice.getFirmwareVersion() : null;
            if (firmwareVersion == null) {
                firmwareVersion = "";
            }
            String serialNumber = connectedDevice != null ? connectedDevice.getSerialNumber() : null;
            if (serialNumber == null) {
                serialNumber = "";
            }
            bundle2.putString("INTENT_EXTRA_BEATS_DATA", serializer.toJson(new BeatsData(productId, deviceName, firmwareVersion, serialNumber)));
            intent.putExtras(bundle2);
            // Returning here skips the confirmation dialog, so exactly one of the two paths runs
            // per onCreate.
            launcher.launch(intent, null);
            return;
        }
        ActivityCallback activityCallback = new ActivityCallback(this);
        DialogCallback dialogCallback = new DialogCallback(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // When the receiving app is missing, the new dialog gets callbacks that act on this
        // activity, though a previously stored shared instance keeps its own callbacks.
        RemoteConfirmationDialogFragment dialogFragment = new RemoteConfirmationDialogFragment(new ConfirmationCallbackWrapper(activityCallback), new ConfirmationCallbackHolder(dialogCallback));
        // Reuse the shared dialog instance if one already exists
        RemoteConfirmationDialogFragment existingFragment = RemoteConfirmationDialogFragment.instance;
        if (existingFragment == null) {
            RemoteConfirmationDialogFragment.instance = dialogFragment;
        } else {
            dialogFragment = existingFragment;
        }
        // The tag lookup stops a second copy from being shown, for example when the activity is
        // recreated while the dialog is still in the fragment manager.
        if (supportFragmentManager.findFragmentByTag("TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT") == null) {
            dialogFragment.show(supportFragmentManager, "TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT");
        }
    }

    /**
     * Triggers the lazy view model lookup on first call; onCreate calls it after super.onCreate.
     */
    public final LogsProviderViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }
}

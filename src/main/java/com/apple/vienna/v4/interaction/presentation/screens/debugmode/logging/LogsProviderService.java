/*
 * Runs log-sharing work as a started, unbound service. An ACTION_SHARE_LOGS command that arrives
 * while no share is running sets shareInProgress and launches three coroutines on one
 * IO-dispatched scope. onDestroy cancels that scope and releases the lazily resolved
 * LogsController, and onTaskRemoved also releases the controller. buildBeatsData and
 * createRemoteLogsIntent supply the connected device's data and an explicit intent aimed at a
 * receiver class in the external receiving package.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;





import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;




public final class LogsProviderService extends Service {
    public static final Companion factory = new Companion();
    /**
     * Guards against overlapping shares; set on a share command and cleared in onTaskRemoved.
     */
    public boolean shareInProgress;
    public final Lazy<LogsController> controllerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ControllerResolver(this));
    /**
     * One scope owns all share coroutines, so a single cancel in onDestroy stops them together.
     */
    private final CoroutineScope shareScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public static final class Companion {
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; work arrives through onStartCommand.
        return null;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // The scope is cancelled before the controller is released so that share coroutines stop
        // rather than keep using a released controller.
        CoroutineScopeKt.cancel(this.shareScope, null);
        getController().release();
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // A null intent, a different action or a share already in progress makes the command a
        // no-op apart from the return value.
        if (action != null && action.equals("ACTION_SHARE_LOGS") && !this.shareInProgress) {
            this.shareInProgress = true;
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The three coroutines start in this order but run concurrently on the IO dispatcher,
            // so launch order does not order their work.
            CoroutineLauncher.launch(this.shareScope, null, null, new LogsShareCoroutine2(this, null), 3);
            CoroutineLauncher.launch(this.shareScope, null, null, new LogsShareCoroutine(this, null), 3);
            CoroutineLauncher.launch(this.shareScope, null, null, new LogsShareCoroutine3(this, null), 3);
        }
        // 2 is Service.START_NOT_STICKY: if the process is killed, the system does not restart the
        // service until a new command arrives.
        return 2;
    }

    @Override // android.app.Service
    public final void onTaskRemoved(Intent intent) {
        getController().release();
        // stopSelf and the flag reset happen only if a share was running; the controller is
        // released either way.
        if (this.shareInProgress) {
            stopSelf();
            this.shareInProgress = false;
        }
        super.onTaskRemoved(intent);
    }

    /**
     * Each missing field becomes an empty string and a missing device gives product id 0, so no
     * null strings are passed to BeatsData.
     */
    public final BeatsData buildBeatsData(Context context) {
        BeatsDeviceApi device = ConnectionManager.getInstance(context).getConnectedDevice();
        String str = "";
        String deviceName = device != null ? device.getDeviceName() : "";
        if (deviceName == null) {
            deviceName = "";
        }
        String firmwareVersion = device != null ? device.getFirmwareVersion() : "";
        if (firmwareVersion == null) {
            firmwareVersion = "";
        }
        String serialNumber = device != null ? device.getSerialNumber() : "";
        if (serialNumber != null) {
            str = serialNumber;
        }
        return new BeatsData(device != null ? device.getProductId() : 0, deviceName, firmwareVersion, str);
    }

    public final LogsController getController() {
        return this.controllerLazy.getValue();
    }

    public final Intent createRemoteLogsIntent() {
        Intent intent = new Intent();
        // The explicit component addresses one receiver class in the external package; no extras
        // are set here.
        intent.setComponent(new ComponentName("com.apple.androidtoradar.android", "com.apple.androidtoradar.receiver.RemoteLogsReceiver"));
        return intent;
    }
}

/*
 * Service that, on an ACTION_SHARE_LOGS start, hands PrepareLogsJob, CollectLogsJob and
 * UploadLogsJob each to BuildersKt.e on its own scope built from Dispatchers.b, with the service
 * itself passed to every job. Once the sharing flag is set, further share starts are ignored, and
 * onTaskRemoved resets it after stopSelf. Every scope from newScope is recorded, so onDestroy can
 * cancel them all before clearing the lazily obtained LogsManager. createRemoteLogsIntent and
 * getBeatsData build a receiver-targeted intent and a device snapshot without changing service
 * state.
 */
package com.apple.vienna.v3.presentation.debugmode.logging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;

import debugscreen.BeatsData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import logs.LogsManager;

import logsharing.CollectLogsJob;
import logsharing.PrepareLogsJob;
import logsharing.UploadLogsJob;

public final class LogsProviderService extends Service {
    public static final Companion companion = new Companion();
    public final Lazy logsManager$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LogsManagerInitializer(this));
    public boolean sharing;
    /**
     * Filled by newScope and emptied in onDestroy after each scope is cancelled.
     */
    private final List<CoroutineScope> scopes = new ArrayList<>();

    private CoroutineScope newScope(CoroutineDispatcher dispatcher) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher);
        this.scopes.add(scope);
        return scope;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        for (CoroutineScope scope : this.scopes) {
            CoroutineScopeKt.cancel(scope, null);
        }
        this.scopes.clear();
        getLogsManager().clear();
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i10, int i11) {
        String str;
        if (intent != null) {
            str = intent.getAction();
        } else {
            str = null;
        }
        // A null intent or any other action does nothing; a repeat ACTION_SHARE_LOGS while sharing
        // is true is ignored, so the three jobs are not started twice.
        if (str != null && str.equals("ACTION_SHARE_LOGS") && !this.sharing) {
            this.sharing = true;
            CoroutineDispatcher dispatcher = Dispatchers.b;
            BuildersKt.e(newScope(dispatcher), null, new PrepareLogsJob(this, null), 3);
            BuildersKt.e(newScope(dispatcher), null, new CollectLogsJob(this, null), 3);
            BuildersKt.e(newScope(dispatcher), null, new UploadLogsJob(this, null), 3);
        }
        return 2;
    }

    @Override // android.app.Service
    public final void onTaskRemoved(Intent intent) {
        getLogsManager().clear();
        // stopSelf runs only when a share was started, and the flag is reset so a later start
        // command can share again.
        if (this.sharing) {
            stopSelf();
            this.sharing = false;
        }
        super.onTaskRemoved(intent);
    }

    public final LogsManager getLogsManager() {
        return (LogsManager) this.logsManager$delegate.getValue();
    }

    public final Intent createRemoteLogsIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.apple.androidtoradar.android",
                "com.apple.androidtoradar.receiver.RemoteLogsReceiver"));
        return intent;
    }

    /**
     * Absent device fields become 0 or empty strings, for example no connected device yields
     * BeatsData(0, "", "", ""); str starts empty and is replaced only by a non-null firmware
     * version.
     */
    public final BeatsData getBeatsData(Context context) {
        BeatsDevice connectedDevice = ConnectionManager.getInstance(context).getConnectedDevice();
        int productId = connectedDevice != null ? connectedDevice.getProductId() : 0;
        String bluetoothAddress = connectedDevice != null ? connectedDevice.getBluetoothAddress() : null;
        String str = "";
        if (bluetoothAddress == null) {
            bluetoothAddress = str;
        }
        String serialNumber = connectedDevice != null ? connectedDevice.getSerialNumber() : null;
        if (serialNumber == null) {
            serialNumber = str;
        }
        String firmwareVersion = connectedDevice != null ? connectedDevice.getFirmwareVersion() : null;
        if (firmwareVersion != null) {
            str = firmwareVersion;
        }
        return new BeatsData(productId, bluetoothAddress, serialNumber, str);
    }

    public static final class Companion {
    }
}

package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.activity.o_2;
import androidx.lifecycle.i0_2;

import ca.d_2;
import ca.e_2;
import ca.f_2;
import ca.n;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import logdata.RemoteHostLogDataJob;

import repository.DeletePreviousLogDataBundleJob;
import repository.LogDataRepository;

import u1.b_2;

import ua.s0_2;

/**
 * Started service only: onBind returns null, so clients cannot bind.
 */
public final class LogDataProviderService extends Service {
    public static final Companion companion = new Companion();
    public boolean started;
    public final za.d_2 scope;
    public final d_2 dependencies$delegate = e_2.a(f_2.SYNCHRONIZED, new DependenciesProvider(this));

    public LogDataProviderService() {
        new LinkedHashMap<>();
        scope = (za.d_2) i0_2.a(s0_2.b);
    }

    public static final class Companion {
    }

    public final Intent createRemoteIntent() {
        Intent intent = new Intent();
        // Explicit component, so the broadcast targets only that receiver class in that package.
        intent.setComponent(new ComponentName("com.apple.androidtoradar.android", "com.apple.androidtoradar.remote.receiver.RemoteReceiver"));
        intent.setAction("ACTION_RECEIVE_REMOTE_HOST_LOG_DATA_BUNDLE");
        return intent;
    }

    public final LogDataRepository getDependencies() {
        return (LogDataRepository) this.dependencies$delegate.getValue();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i0_2.d(this.scope);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // A null intent does nothing but still returns the same start mode.
        if (intent != null) {
            // Sent on every non-null start, before the action is checked.
            sendBroadcast(createRemoteIntent());
            if (b_2.e(intent.getAction(), "INTENT_ACTION_REMOTE_HOST_LOG_DATA")) {
                o_2.u(this.scope, null, null, new RemoteHostLogDataJob(this, null), 3);
            } else if (!this.started) {
                this.started = true;
            }
        }
        // START_NOT_STICKY
        return 2;
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        LogDataRepository dependencies = getDependencies();
        Objects.requireNonNull(dependencies);
        o_2.y(new DeletePreviousLogDataBundleJob(dependencies, null));
        LogDataRepository crashFilesSource = getDependencies();
        // If getFilesDir() is "/x/files", the path becomes "/x/files/crash_files" with the "/"
        // separator.
        String crashFilesPath = r.b_2.a(new StringBuilder().append(crashFilesSource.context.getFilesDir().toString()), File.separator, "crash_files");
        File file = new File(crashFilesPath);
        // Removes logcat files from the crash files directory.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles() returns null on an I/O error; nothing is deleted in that case.
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList(listFiles.length);
                for (File file2 : listFiles) {
                    String name = file2.getName();
                    b_2.i(name, "it.name");
                    // Only names starting with "logcat" are removed. A failed delete is ignored.
                    if (name.startsWith("logcat")) {
                        file2.delete();
                    }
                    arrayList.add(n.a);
                }
            }
        }
        // Reset so the next start counts as a first start again.
        this.started = false;
        stopSelf();
    }
}

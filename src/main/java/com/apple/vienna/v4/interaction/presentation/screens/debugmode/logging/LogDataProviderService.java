/*
 * A background Android service that sends a broadcast to a fixed external receiver on every
 * non-null start command. When the start intent carries the remote host log data action, it also
 * launches a job on an IO-backed coroutine scope. The log data repository is resolved lazily on
 * first access. When the app's task is removed, the service blocks until the previous log data
 * bundle is deleted, then deletes logcat-prefixed crash files, clears its started flag and stops
 * itself. onDestroy cancels the scope, which ends any jobs still running.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;


public final class LogDataProviderService extends Service {
    public static final Companion companion = new Companion();
    /**
     * Set by the first start command whose action is not the remote log data action, and cleared
     * on task removal.
     */
    public boolean started;
    public final CoroutineScope scope;
    /**
     * The SYNCHRONIZED mode means the container lookup runs at most once, even if several threads
     * ask for the value at the same time.
     */
    public final Lazy dependencies$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependenciesProvider(this));

    public LogDataProviderService() {
        new LinkedHashMap<>();
        // Jobs launched here run on the IO dispatcher, off the main thread, until onDestroy
        // cancels the scope.
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    public static final class Companion {
    }

    public final Intent createRemoteIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.apple.androidtoradar.android", "com.apple.androidtoradar.remote.receiver.RemoteReceiver"));
        intent.setAction("ACTION_RECEIVE_REMOTE_HOST_LOG_DATA_BUNDLE");
        return intent;
    }

    public final LogDataRepository getDependencies() {
        return (LogDataRepository) this.dependencies$delegate.getValue();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means binding is not supported, so the service is driven only by start
        // commands.
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoroutineScopeKt.cancel(this.scope, null);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        if (intent != null) {
            // The broadcast is sent before the action check, so every non-null intent triggers it,
            // whatever its action.
            sendBroadcast(createRemoteIntent());
            if (Intrinsics.areEqual(intent.getAction(), "INTENT_ACTION_REMOTE_HOST_LOG_DATA")) {
                // The job is launched without waiting, so onStartCommand returns while it runs on
                // the IO scope.
                CoroutineLauncher.launch(this.scope, null, null, new RemoteHostLogDataJob(this, null), 3);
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
        // runBlocking makes the bundle deletion finish before the crash files are scanned and the
        // service stops.
        CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new DeletePreviousLogDataBundleJob(dependencies, null));
        LogDataRepository crashFilesSource = getDependencies();
        // The path is the app's files directory plus the separator and "crash_files", e.g.
        // ".../files/crash_files".
        String crashFilesPath = new StringBuilder().append(crashFilesSource.context.getFilesDir().toString()).append(File.separator).append("crash_files").toString();
        File file = new File(crashFilesPath);
        // Removes logcat files from the crash files directory.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList(listFiles.length);
                for (File file2 : listFiles) {
                    String name = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Only names that begin with "logcat", such as "logcat_1.txt", are deleted;
                    // other crash files stay. The result of delete() is ignored.
                    if (name.startsWith("logcat")) {
                        file2.delete();
                    }
                    arrayList.add(Unit.INSTANCE);
                }
            }
        }
        this.started = false;
        stopSelf();
    }
}

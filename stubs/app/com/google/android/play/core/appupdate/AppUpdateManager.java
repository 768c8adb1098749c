/*
 * STAND-IN for Play's in-app update service, which can't be had here (not in the package
 * registries this project reaches). It answers "no update available" unless a test sets
 * `availability` and `availableVersionCode`; the answer comes on the main thread, as Play's does.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

public class AppUpdateManager {
    /** Play's UpdateAvailability: 1 not available, 2 available, 3 developer-triggered update in progress. */
    public static int availability = 1;
    public static int availableVersionCode = 0;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        Task<AppUpdateInfo> task = new Task<>();
        AppUpdateInfo info = new AppUpdateInfo(availability, availableVersionCode);
        new Handler(Looper.getMainLooper()).post(() -> task.complete(info));
        return task;
    }
}

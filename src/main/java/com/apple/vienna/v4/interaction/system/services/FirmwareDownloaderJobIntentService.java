/*
 * Job work that downloads a firmware file named by the FILE_URL extra and reports progress through
 * the STATUS_LISTENER ResultReceiver.
 */
package com.apple.vienna.v4.interaction.system.services;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import unnamed.ChangeCounter;

public final class FirmwareDownloaderJobIntentService extends JobIntentService {
    public static final int jobId = 0;

    public final void onHandleWork(Intent intent) {
        intent.getClass();
        String fileUrl = intent.getStringExtra("FILE_URL");
        ResultReceiver statusListener = (ResultReceiver) intent.getParcelableExtra("STATUS_LISTENER");
        // Work with either extra missing is dropped silently; the download runs only when both the
        // URL and the listener are present.
        if (fileUrl != null && statusListener != null) {
            Context applicationContext = getApplicationContext();
            applicationContext.getClass();
            ChangeCounter.download(applicationContext, "vienna_FirmwareDownloaderJobIntentService", fileUrl, statusListener);
        }
    }
}

/*
 * Job work that downloads the file named by the FILE_URL extra through ChangeCounter.download and
 * reports to the STATUS_LISTENER ResultReceiver. A null intent does nothing, and missing extras
 * are passed on as null.
 */
package com.apple.vienna.v4.interaction.system.services;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import unnamed.ChangeCounter;

public class DownloaderJobIntentService extends JobIntentService {
    public static final int jobId = 0;

    public final void onHandleWork(Intent intent) {
        if (intent != null) {
            String fileUrl = intent.getStringExtra("FILE_URL");
            ChangeCounter.download(getApplicationContext(), "vienna_DownloaderJobIntentService", fileUrl, (ResultReceiver) intent.getParcelableExtra("STATUS_LISTENER"));
        }
    }
}

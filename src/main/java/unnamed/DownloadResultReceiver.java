/*
 * Turns download status codes into DownloadListener calls: 0 started, 1 completed with bytes, 2
 * progress, 3 failed and 4 cancelled. Any other code is ignored. When the listener is null, every
 * result is dropped.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.apple.vienna.v4.interaction.system.services.DownloaderJobIntentService;

import java.io.ByteArrayInputStream;

public final class DownloadResultReceiver extends ResultReceiver {
    public final String name;
    public final DownloadListener listener;

    public DownloadResultReceiver(Context context, String source, String name, DownloadListener listener) {
        // Results are delivered through a handler on the main looper, so the listener callbacks
        // run on the UI thread.
        super(new Handler(context.getMainLooper()));
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        DownloadListener listener = this.listener;
        if (listener != null) {
            if (i != 0) {
                if (i == 1) {
                    // The bytes stored under DOWNLOAD_BYTE_ARRAY_VALUE are wrapped in a stream and
                    // passed with this receiver's name.
                    listener.onCompleted(new ByteArrayInputStream(bundle.getByteArray("DOWNLOAD_BYTE_ARRAY_VALUE")), this.name);
                    int jobId = DownloaderJobIntentService.jobId;
                    return;
                }
                if (i != 2) {
                    if (i == 3) {
                        listener.onFailed();
                        int jobId = DownloaderJobIntentService.jobId;
                        return;
                    } else if (i == 4) {
                        listener.onCancelled();
                        int jobId = DownloaderJobIntentService.jobId;
                        return;
                    }
                } else {
                    // Progress is reported only when the bundle is non-null and has at least one
                    // entry. A null or empty bundle is skipped.
                    if (bundle != null && bundle.size() > 0) {
                        bundle.getInt("DOWNLOAD_PROGRESS_VALUE", 0);
                        listener.onProgress();
                        int jobId = DownloaderJobIntentService.jobId;
                        return;
                    }
                    return;
                }
                return;
            }
            listener.onStarted();
            int jobId = DownloaderJobIntentService.jobId;
        }
    }
}

/*
 * Downloads one file over HTTP into memory inside a JobIntentService and reports its progress
 * through a ResultReceiver. onHandleWork reads the URL and the receiver from the intent extras,
 * checks free storage with hasEnoughSpace, and reads the body into a byte buffer. It sends code 0
 * (start), 2 (progress), 1 (success), 3 (no space) or 4 (error). DownloadResultReceiver is built
 * on the main looper and turns these codes into DownloadListener calls on the main thread. The
 * finished bytes do not travel in the result bundle; they pass through the static
 * downloadedStream, which is set before code 1 is sent.
 */
package com.apple.vienna.v3.repository.network.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.StatFs;

import androidx.core.app.JobIntentService;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloaderJobIntentService extends JobIntentService {

    /**
     * Callbacks that DownloadResultReceiver invokes, one for each result code; onProgress receives
     * a whole percentage from 0 to 100.
     */
    public interface DownloadListener {
        void onStart();

        void onSuccess(ByteArrayInputStream stream, String fileName);

        void onProgress(int pctValue);

        void onError();

        void onNoSpace();
    }


    /**
     * The worker thread writes this field and the receiver reads it when it handles code 1; each
     * later download replaces the value.
     */
    public static ByteArrayInputStream downloadedStream;

    public static final class DownloadResultReceiver extends ResultReceiver {
        public String fileName;
        public DownloadListener listener;

        /**
         * Runs on the handler given to the constructor and maps codes 0 to 4 to onStart,
         * onSuccess, onProgress, onNoSpace and onError. A null listener or any other code does
         * nothing.
         */
        @Override
        public final void onReceiveResult(int resultCode, Bundle resultData) {
            if (this.listener != null) {
                DownloadListener target;
                switch(resultCode) {
                    case 0:
                        target = this.listener;
                        target.onStart();
                        break;
                    case 1:
                        target = this.listener;
                        target.onSuccess(DownloaderJobIntentService.downloadedStream, this.fileName);
                        break;
                    case 2:
                        // A progress result with a null or empty bundle is dropped instead of
                        // being reported as 0 percent.
                        if (resultData == null || resultData.size() <= 0) {
                            return;
                        }

                        int pct = resultData.getInt("DOWNLOAD_PROGRESS_VALUE", 0);
                        this.listener.onProgress(pct);
                        break;
                    case 3:
                        target = this.listener;
                        target.onNoSpace();
                        break;
                    case 4:
                        target = this.listener;
                        target.onError();
                }
            }

        }

        /**
         * Because results are posted through a Handler on the main looper, every listener call
         * runs on the main thread, whatever thread sends the result.
         */
        public DownloadResultReceiver(Context context, String fileUrl, String baseFileName, DownloadListener downloadListener) {
            super(new Handler(context.getMainLooper()));
            this.fileName = baseFileName;
            this.listener = downloadListener;
        }
    }

    @Override
    public final void onHandleWork(Intent intent) {
        // A null intent sends no result, so the listener is never called.
        if (intent != null) {
            String fileUrl = intent.getStringExtra("FILE_URL");
            ResultReceiver receiver = (ResultReceiver) intent.getParcelableExtra("STATUS_LISTENER");
            ByteArrayOutputStream output = null;
            ByteArrayOutputStream buffer = null;
            InputStream input = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                connection.connect();
                // Only a single 301 redirect is followed. A redirect that moves from https to
                // another protocol throws IOException, which is reported as code 4.
                if (connection.getResponseCode() == 301) {
                    connection.disconnect();
                    String location = connection.getHeaderField("Location");
                    URL redirectUrl = new URL(location);
                    if ("https".equalsIgnoreCase(connection.getURL().getProtocol())
                            && !"https".equalsIgnoreCase(redirectUrl.getProtocol())) {
                        throw new IOException("Redirect leaves https");
                    }
                    connection = (HttpURLConnection) redirectUrl.openConnection();
                    connection.connect();
                }
                // getContentLength returns -1 when the length is unknown; that value passes the
                // space check, because it only asks for more than -10 free bytes, and then falls
                // to the final else as code 4. The division guard keeps contentLength * 10 from
                // overflowing: 300,000,000 bytes would wrap negative and pass, but it exceeds
                // Integer.MAX_VALUE / 10 = 214,748,364 and is sent as code 3.
                int contentLength = connection.getContentLength();
                // Require ten times the download size to be free on disk
                if (contentLength > Integer.MAX_VALUE / 10 || !hasEnoughSpace(contentLength * 10)) {
                    connection.disconnect();
                    receiver.send(3, null);
                } else if (contentLength > 0) {
                    buffer = new ByteArrayOutputStream();
                    input = new BufferedInputStream(connection.getInputStream());
                    byte[] data = new byte[1024];
                    long total = 0L;
                    // Code 0 is sent only after the input stream is open, so a failure while
                    // opening it yields code 4 with no start before it.
                    receiver.send(0, null);
                    int lastProgress = -1;
                    while (true) {
                        if (total >= contentLength) {
                            break;
                        }
                        // Each read asks for no more than the declared bytes still due, so the
                        // buffer never holds more than contentLength. If the stream ends early,
                        // the download ends with code 4.
                        int read = input.read(data, 0, (int) Math.min(data.length, contentLength - total));
                        if (read == -1) {
                            throw new IOException("Stream ended before declared length");
                        }
                        total += (long) read;
                        buffer.write(data, 0, read);
                        // Progress is the floor of the percentage done, so 512 of 2048 bytes gives
                        // 100*512/2048 = 25. A message is sent only when this value changes, so a
                        // download sends at most 101 progress messages however many reads it
                        // takes.
                        int progress = (int) (100L * total / contentLength);
                        Bundle bundle = new Bundle();
                        bundle.putInt("DOWNLOAD_PROGRESS_VALUE", progress);
                        if (lastProgress != progress) {
                            receiver.send(2, bundle);
                            lastProgress = progress;
                        }
                    }
                    // downloadedStream must be assigned before code 1 is sent, because the
                    // receiver reads that static field when it handles the code.
                    output = new ByteArrayOutputStream();
                    buffer.writeTo(output);
                    buffer.flush();
                    output.flush();
                    downloadedStream = new ByteArrayInputStream(output.toByteArray());
                    receiver.send(1, null);
                } else {
                    connection.disconnect();
                    receiver.send(4, null);
                }
            } catch (MalformedURLException e) {
                receiver.send(4, null);
                e.printStackTrace();
            } catch (Exception e) {
                receiver.send(4, null);
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
                if (buffer != null) {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    /**
     * Compares the free bytes on the volume of the app's internal files directory with the
     * request, and the free space must be strictly greater, so exactly equal space fails.
     */
    public final boolean hasEnoughSpace(int requiredSpace) {
        StatFs stat = new StatFs(this.getFilesDir().getPath());
        long availableSpace = stat.getAvailableBytes();
        return availableSpace > (long)requiredSpace;
    }

}

package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class ChangeCounter {
    /**
     * Downloads one file fully into memory, the loop of v3 DownloaderJobIntentService. It reports
     * to `receiver` with codes 0 start, 1 success (the bytes under "DOWNLOAD_BYTE_ARRAY_VALUE"),
     * 2 progress ("DOWNLOAD_PROGRESS_VALUE"), 3 no space and 4 error.
     */
    public static void download(Context context, String tag, String fileUrl, ResultReceiver receiver) {
        InputStream input = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.connect();
            // Only one 301 hop is followed here. It is refused when it would move from https to
            // another scheme.
            if (connection.getResponseCode() == 301) {
                connection.disconnect();
                URL redirectUrl = new URL(connection.getHeaderField("Location"));
                if ("https".equalsIgnoreCase(connection.getURL().getProtocol()) && !"https".equalsIgnoreCase(redirectUrl.getProtocol())) {
                    throw new IOException("Redirect leaves https");
                }
                connection = (HttpURLConnection) redirectUrl.openConnection();
                connection.connect();
            }
            // A server error throws from getInputStream below and ends in code 4; an unknown
            // length (-1), like 0, also ends in code 4.
            int contentLength = connection.getContentLength();
            // Require ten times the download size to be free on disk
            if (contentLength > Integer.MAX_VALUE / 10 || new StatFs(context.getFilesDir().getPath()).getAvailableBytes() <= (long) contentLength * 10) {
                connection.disconnect();
                receiver.send(3, null);
            } else if (contentLength > 0) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                input = new BufferedInputStream(connection.getInputStream());
                byte[] data = new byte[1024];
                long total = 0L;
                receiver.send(0, null);
                int lastProgress = -1;
                while (total < contentLength) {
                    int read = input.read(data, 0, (int) Math.min(data.length, contentLength - total));
                    if (read == -1) {
                        throw new IOException("Stream ended before content length");
                    }
                    total += read;
                    buffer.write(data, 0, read);
                    // A result is sent only when the whole percent changes.
                    int progress = (int) (100L * total / contentLength);
                    if (lastProgress != progress) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DOWNLOAD_PROGRESS_VALUE", progress);
                        receiver.send(2, bundle);
                        lastProgress = progress;
                    }
                }
                Bundle result = new Bundle();
                result.putByteArray("DOWNLOAD_BYTE_ARRAY_VALUE", buffer.toByteArray());
                receiver.send(1, result);
            } else {
                connection.disconnect();
                receiver.send(4, null);
            }
        } catch (Exception e) {
            receiver.send(4, null);
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    /** The Koin scope of a screen (activity or fragment), for resolving its view model. */
    public static Scope scopeOf(ComponentCallbacks owner) {
        return AndroidKoinScopeExtKt.getKoinScope(owner);
    }
}

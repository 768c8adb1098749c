/*
 * Streams a firmware file from its URL into the app's files directory on a new thread, then
 * reports to the FetchCallback on that same thread, not the main thread.
 */
package o;

import android.content.Context;

import com.apple.bondlibrary.Device;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a firmware file into the app's files directory on its own thread, then tells the
 * callback.
 */
public final class FirmwareFetcher {
    private final Context context;

    public FirmwareFetcher(Context context) {
        this.context = context;
    }

    public void fetch(final FetchCallback callback, final Device device, final FirmwareInfo firmwareInfo, final String fileName) {
        new Thread(() -> {
            File file = new File(context.getFilesDir().getPath(), fileName);
            try (InputStream in = new URL(firmwareInfo.url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // The partial file is deleted, so no truncated firmware stays under that name.
                file.delete();
                callback.onFetchFailed(device);
                return;
            }
            callback.onFetched(device, firmwareInfo, fileName);
        }).start();
    }
}

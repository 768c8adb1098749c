package unnamed;

import java.io.ByteArrayInputStream;

/**
 * Hears one download through DownloadResultReceiver, on the main thread.
 */
public interface DownloadListener {
    void onStarted();

    void onCompleted(ByteArrayInputStream stream, String name);

    void onProgress();

    void onFailed();

    void onCancelled();
}

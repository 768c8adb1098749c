package unnamed;

/**
 * Told when a file that FileDownloadManager was asked for is there or has failed.
 */
public interface DownloadCallback {
    void onResult(boolean result);
}

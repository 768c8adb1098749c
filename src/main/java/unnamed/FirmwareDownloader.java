package unnamed;

import android.content.Context;

/**
 * The process-wide firmware downloader: holds the application context its downloads start from.
 */
public final class FirmwareDownloader {
    public static FirmwareDownloader instance;
    public Context context;
}

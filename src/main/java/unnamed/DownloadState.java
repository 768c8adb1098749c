package unnamed;

/**
 * State of the app update that the in-app updater reports, kept in the preference store.
 */
public enum DownloadState {
    NONE,
    UPDATE_AVAILABLE,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOADED_SKIPPED_BY_USER
}

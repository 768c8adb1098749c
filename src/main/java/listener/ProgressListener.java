package listener;

/** Progress of a native firmware file transfer. */
public interface ProgressListener {
    /** Called on every progress callback, before any onProgress. */
    void reset();

    /** Percent of the transfer done, or -1 when the total is not known. */
    void onProgress(float percent);
}

package unnamed;

/**
 * Receives the log bytes a device returns for a log request.
 */
public interface LogCallback {
    void onResult(byte[] log);
}

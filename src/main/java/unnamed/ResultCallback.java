package unnamed;

/**
 * Receives the data of a web API answer, or the HTTP code and message of a failed one.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(int code, String message);
}

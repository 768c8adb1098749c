package internal;

/** How a web request ended. */
public enum RequestResult {
    SUCCESS,
    FAILURE
}

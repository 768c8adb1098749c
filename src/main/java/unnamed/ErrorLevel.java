package unnamed;

/** The level of a load's outcome: it succeeded, failed, or is still running. */
public enum ErrorLevel {
    SUCCESS,
    ERROR,
    LOADING
}

package unnamed;

/**
 * The outcome of a load (the Find My list, the debug device list): its level, and the items when
 * it succeeded.
 */
public final class ErrorEvent {
    public final ErrorLevel level;
    public final Object data;

    /** defaults is the callers' Kotlin default mask: bit 2 leaves data null. */
    public ErrorEvent(ErrorLevel level, Object data, int defaults) {
        this.level = level;
        this.data = (defaults & 2) != 0 ? null : data;
    }
}

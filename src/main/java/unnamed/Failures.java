package unnamed;

/** Kotlin's failure helpers (error, require) as the renamed files call them: each throws. */
public final class Failures {
    private Failures() {
    }

    public static void throwIllegalState(String message) {
        illegalState(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A view binding's missing view: a NullPointerException with the message. */
    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}

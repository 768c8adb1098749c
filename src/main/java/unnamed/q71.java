package unnamed;

/** Throws IllegalArgumentException with the given message. */
public final class q71 {

    public static void l(String message) {
        throw new IllegalArgumentException(message);
    }
}

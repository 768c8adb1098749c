/*
 * Always throws IllegalArgumentException with the given message; fail never returns normally.
 */
package unnamed;

public abstract class Preconditions2 {
    public static final void fail(final String message) {
        throw new IllegalArgumentException(message);
    }
}

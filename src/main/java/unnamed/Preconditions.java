/*
 * Both helpers throw unconditionally with the given message: requireArgument an
 * IllegalArgumentException, requireState an IllegalStateException.
 */
package unnamed;

public abstract class Preconditions {

    public final static void requireArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public final static void requireState(String message) {
        throw new IllegalStateException(message);
    }
}

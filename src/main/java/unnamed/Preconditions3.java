/*
 * Helpers that always throw: checkArgument throws IllegalArgumentException, and checkState and
 * fail throw IllegalStateException, so fail never returns its Void.
 */
package unnamed;

public abstract class Preconditions3 {
    public static final void checkArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void checkState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void fail(String str) {
        throw new IllegalStateException(str);
    }
}

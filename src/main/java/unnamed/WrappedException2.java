/*
 * An exception type whose three constructors pass a message, a message and cause, or a cause to
 * CallFailure.
 */
package unnamed;

public final class WrappedException2 extends CallFailure {
    public WrappedException2(final String thrown) {
        super(thrown);
    }

    public WrappedException2(final String thrown, final Throwable errMsg) {
        super(thrown, errMsg);
    }

    public WrappedException2(final Throwable thrown) {
        super(thrown);
    }
}

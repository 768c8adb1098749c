/*
 * Unchecked exception that wraps a cause thrown by outside code under a fixed message.
 */
package unnamed;

public final class ForeignCodeException extends RuntimeException {
    public ForeignCodeException(Throwable th) {
	super("Unexpected exception thrown by non-Glide code", th);
    }
}

/*
 * Exception carrying a numeric code, passed with its message and cause to BaseException.
 */
package unnamed;

public final class CodedException extends BaseException {
    public CodedException(String message, Exception cause, int code) {
        super(message, cause, code);
    }
}

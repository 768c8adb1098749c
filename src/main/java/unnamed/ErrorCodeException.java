/*
 * Wraps a cause in an IOException and carries an integer error code with it.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
    public final int code;

    public ErrorCodeException(final Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}

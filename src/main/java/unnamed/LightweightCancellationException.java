/*
 * A CancellationException that installs BundleFactory.EMPTY_STACK_TRACE instead of capturing the
 * current stack, which keeps creating and throwing it cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LightweightCancellationException extends CancellationException {

    public LightweightCancellationException(String message) {
        super(message);
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(BundleFactory.EMPTY_STACK_TRACE);
        return this;
    }
}

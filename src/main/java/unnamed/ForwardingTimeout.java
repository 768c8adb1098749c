/*
 * Wraps another Timeout and forwards every overridden call to it unchanged, returning whatever the
 * delegate returns. Any deadline or timeout settings are therefore read and changed on the
 * delegate, not on this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        super();
        // Calling getClass() on a null delegate throws NullPointerException, so construction fails
        // at once instead of on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final Timeout a() {
        return delegate.a();
    }

    @Override
    public final Timeout b() {
        return delegate.b();
    }

    @Override
    public final long c() {
        return delegate.c();
    }

    @Override
    public final Timeout d(long j) {
        return delegate.d(j);
    }

    @Override
    public final boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        delegate.throwIfReached();
    }

    @Override
    public final Timeout g(long j) {
        TimeUnit.MILLISECONDS.getClass();
        return delegate.g(j);
    }
}

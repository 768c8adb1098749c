/*
 * Forwards each v44 call unchanged to delegate, which must be set before any call. payload is not
 * read by these methods.
 */
package unnamed;

public final class DelegatingClock implements v44 {
    public v44 delegate;
    public j72 payload;

    @Override
    public final long c() {
        return this.delegate.c();
    }

    @Override
    public final boolean h() {
        return this.delegate.h();
    }

    @Override
    public final boolean n(mn2 info) {
        return this.delegate.n(info);
    }

    @Override
    public final long o() {
        return this.delegate.o();
    }

    @Override
    public final void r(long j) {
        this.delegate.r(j);
    }
}

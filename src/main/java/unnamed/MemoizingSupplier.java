/*
 * Runs the delegate at most once with double-checked locking: get reads the volatile flag, takes
 * lock only while it is false, and checks it again inside.
 */
package unnamed;

import java.io.Serializable;

// Wraps a {@code Supplier} and memoizes its result. Ensures single execution of the delegate.
public final class MemoizingSupplier implements Provider2, Serializable {
    /**
     * Must be non-null before the first uninitialised get, since synchronizing on null throws
     * NullPointerException.
     */
    public transient Object lock;
    public transient volatile boolean initialized;
    public Provider2 delegate;
    public transient Object value;

    @Override
    public final Object get() {
        boolean done = this.initialized;
        if (! done) {
            Object localLock = this.lock;
            synchronized (localLock) {
                done = this.initialized;
                if (! done) {
                    // If the delegate throws, initialized stays false and the next get calls it
                    // again.
                    Object result = this.delegate.get();
                    value = result;
                    // Written after value, so a reader that sees true through the volatile read
                    // also sees value.
                    initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object target;
        boolean done = this.initialized;
        if (done) {
            String inner = String.valueOf(this.value);
            // A memoized 5 prints as Suppliers.memoize(<supplier that returned 5>); before that
            // the delegate's own text appears.
            target = "<supplier that returned " + inner + ">";
        } else {
            target = this.delegate;
        }
        return new StringBuilder("Suppliers.memoize(")
                .append(target)
                .append(")")
                .toString();
    }
}

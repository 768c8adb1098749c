/*
 * Wraps a failure cause with an int handled flag that _handled$FU can change atomically; the
 * boolean is stored as 1 or 0, and toString prints the simple class name and the cause in
 * brackets.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class CompletionFailure {
    public static final AtomicIntegerFieldUpdater _handled$FU = AtomicIntegerFieldUpdater.newUpdater(CompletionFailure.class, "_handled$volatile");
    public final Throwable cause;
    private volatile int _handled$volatile = 0;

    public CompletionFailure(Throwable th, boolean z) {
        this.cause = th;
        this._handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}

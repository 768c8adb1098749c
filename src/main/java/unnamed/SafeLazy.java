/*
 * Computes a value once on the first getValue call and caches it, using double-checked locking on
 * the instance itself. The volatile read serves the fast path, and the recheck inside the lock
 * stops two threads from both running the initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements Lazy, Serializable {

    public volatile Object value;

    public Function0 initializer;

    public final Object lock;

    public SafeLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }


    @Override
    public Object getValue() {
        Object _v1 = this.value;
        if (_v1 != UNINITIALIZED_VALUE.INSTANCE) return _v1;

        synchronized (lock) {
            Object _v2 = this.value;
            if (_v2 != UNINITIALIZED_VALUE.INSTANCE) return _v2;

            _v2 = this.initializer.invoke();
            this.value = _v2;
            // Dropping the initializer releases what it captured; if invoke throws, value stays
            // unset and the next call retries.
            this.initializer = null;
            return _v2;
        }
    }

    @Override
    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Reports the pending state without running the initializer.
        return (this.value != UNINITIALIZED_VALUE.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

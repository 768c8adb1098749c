package unnamed;

import java.io.Serializable;

public final class SafeLazy implements LazyValue, Serializable {

    public volatile Object value;

    public Computable initializer;

    public final Object lock;

    public SafeLazy(Computable initializer) {
        this.initializer = initializer;
        // INSTANCE marks "not computed yet", so a computed value must never be that object.
        this.value = InvocationHandlerBase.INSTANCE;
        this.lock = this;
    }


    @Override
    public Object getValue() {
        Object _v1 = this.value;
        // Lock-free fast path; the volatile field makes a published result visible to other
        // threads.
        if (_v1 != InvocationHandlerBase.INSTANCE) return _v1;

        synchronized (lock) {
            Object _v2 = this.value;
            if (_v2 != InvocationHandlerBase.INSTANCE) return _v2;

            Computable newInitializer = this.initializer;
            _v2 = newInitializer.compute();
            this.value = _v2;
            // Dropping the initializer frees it once computed; if compute throws, both fields stay
            // unchanged and the next call retries.
            this.initializer = null;
            return _v2;
        }
    }

    @Override
    public String toString() {
        return (this.value != InvocationHandlerBase.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

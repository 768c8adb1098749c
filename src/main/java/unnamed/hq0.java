package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A scope over a given context (kotlinx-coroutines' CoroutineScope(context)) under the name these files give it. */
public final class hq0 implements CoroutineScope {
    private final CoroutineContext context;

    public hq0(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + context + ')';
    }
}

package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/** kotlinx-coroutines' ScopeCoroutine (the coroutine of coroutineScope {}) under the name these files give it. */
public final class g04 extends ScopeCoroutine {
    public g04(Continuation uCont, CoroutineContext context) {
        super(context, uCont);
    }
}

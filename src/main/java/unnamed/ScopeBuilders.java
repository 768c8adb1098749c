/*
 * Casts an untyped block and continuation for coroutineScope, whose scope completes only after the
 * block and every child it launched have finished.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx-coroutines' coroutineScope under the name DeviceTaskCoroutine2 gives it. */
public final class ScopeBuilders {
    public static Object coroutineScope(Object block, Object continuation) {
        return CoroutineScopeKt.coroutineScope((Function2) block, (Continuation) continuation);
    }
}

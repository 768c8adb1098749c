/*
 * Forwards a context switch to kotlinx-coroutines' withContext, letting callers pass the block and
 * continuation as untyped Objects.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** kotlinx-coroutines' withContext under the name DeviceTaskCoroutine2 gives it. */
public final class CoroutineBuilders {
    public static Object withContext(CoroutineContext context, Object block, Object continuation) {
        // Both casts throw ClassCastException when the block is not a Function2 or the
        // continuation not a Continuation.
        return BuildersKt.withContext(context, (Function2) block, (Continuation) continuation);
    }
}

/*
 * Wraps a SafeContinuation around a delegate so a suspend call can resume it at most once, whether
 * the result comes before or after getOrThrow is asked.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.SafeContinuation;

/** Kotlin's SafeContinuation (suspendCoroutine's) under the name DeviceTaskCoroutine2 gives it. */
public final class SafeResumption implements Continuation<Object> {
    private final SafeContinuation<Object> continuation;

    public SafeResumption(Continuation delegate, Object initialResult) {
        continuation = new SafeContinuation<>(delegate, initialResult);
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }

    public Object getOrThrow() {
        // Returns COROUTINE_SUSPENDED while no result has arrived, the value once it has, or
        // throws the failure it was resumed with.
        return continuation.getOrThrow();
    }
}

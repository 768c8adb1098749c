/*
 * Subclass of e0 implementing sz0, whose o method passes its input to y and returns the result
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.CoroutineContext;

public class SuspendingProcessor extends e0 implements sz0 {
    public SuspendingProcessor(CoroutineContext parentContext, boolean active) {
        super(parentContext, active);
    }

    @Override
    public final Object o(b24 input) {
        Object result = y(input);
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}

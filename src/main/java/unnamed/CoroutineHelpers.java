package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/** kotlinx.coroutines' delay under the name the coroutine bodies call it, with their continuation passed in. */
public final class CoroutineHelpers {
    public static Object delay(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }

    /** androidx.lifecycle's repeatOnLifecycle; LifecycleState is the tree's copy of Lifecycle.State. */
    public static Object repeatOnLifecycle(androidx.lifecycle.LifecycleOwner owner, LifecycleState state, kotlin.jvm.functions.Function2 block, Continuation continuation) {
        return androidx.lifecycle.RepeatOnLifecycleKt.repeatOnLifecycle(owner, androidx.lifecycle.Lifecycle.State.valueOf(state.name()), block, continuation);
    }
}

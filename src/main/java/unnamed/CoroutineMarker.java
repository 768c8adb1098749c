package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Kotlin's coroutine markers under the name DeviceTaskCoroutine2 gives them. */
public final class CoroutineMarker {
    public static final Object UNDECIDED = CoroutineSingletons.UNDECIDED;
}

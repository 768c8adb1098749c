package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Kotlin's COROUTINE_SUSPENDED marker under the name these files give it. */
public final class lr0 {
    private lr0() {}

    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}

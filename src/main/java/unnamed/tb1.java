package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/** Kotlin's EmptyCoroutineContext under the name these files give it. */
public final class tb1 {
    private tb1() {}

    public static final EmptyCoroutineContext g = EmptyCoroutineContext.INSTANCE;
}

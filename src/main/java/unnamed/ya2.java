package unnamed;

import kotlin.ExceptionsKt;

/** Kotlin's Throwable.addSuppressed under the name these files give it. */
public final class ya2 {
    private ya2() {}

    public static void c(Throwable throwable, Throwable exception) {
        ExceptionsKt.addSuppressed(throwable, exception);
    }
}

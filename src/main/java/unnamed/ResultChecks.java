package unnamed;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Kotlin's Result helpers (throwOnFailure, createFailure, exceptionOrNull) under the name these
 * files give them. The stdlib keeps them internal to Kotlin callers, so the Kotlin files reach
 * them through this Java class. Java files call ResultKt itself; Result's exceptionOrNull has
 * only a mangled name there, so they use this class for that one.
 */
public final class ResultChecks {
    private ResultChecks() {}

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}

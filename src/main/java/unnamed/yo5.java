package unnamed;

/** Takes the result of a log call that the caller leaves unused; P is Kotlin's throwOnFailure. */
public class yo5 {
    protected yo5() {
    }

    public static void j(int logResult) {
    }

    public static void P(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}

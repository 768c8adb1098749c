package unnamed;

/** Takes the result of a log call that the caller leaves unused. */
public final class yo5 {
    private yo5() {
    }

    public static void j(int logResult) {
    }
}

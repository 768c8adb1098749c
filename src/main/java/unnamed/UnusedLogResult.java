package unnamed;

/** Takes the result of a log call that the caller leaves unused. */
public class UnusedLogResult {
    protected UnusedLogResult() {
    }

    public static void j(int logResult) {
    }
}

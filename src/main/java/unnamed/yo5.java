package unnamed;

/** Takes the result of a log call that the caller leaves unused. */
public class yo5 {
    protected yo5() {
    }

    public static void j(int logResult) {
    }
}

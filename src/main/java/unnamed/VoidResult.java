package unnamed;

/**
 * The "no result" value a callback hands back once it has run (Kotlin's Unit in the callers'
 * types: their variables are declared with this class, so it is a class of its own).
 */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

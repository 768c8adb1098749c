package unnamed;

/** The data-class hash step (Kotlin's generated hashCode): a nullable field folded into the running hash. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}

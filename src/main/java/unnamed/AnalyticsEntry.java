package unnamed;

/**
 * Kotlin's Pair under the name R8 gave it here: two values, read by its callers as
 * first/second, key/value or key/state.
 */
public final class AnalyticsEntry {
    public final Object first;
    public final Object second;
    public final Object key;
    public final Object value;
    public final Object state;

    public AnalyticsEntry(Object first, Object second) {
        this.first = first;
        this.second = second;
        this.key = first;
        this.value = second;
        this.state = second;
    }
}

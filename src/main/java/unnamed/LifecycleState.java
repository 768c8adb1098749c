package unnamed;

/**
 * Declaration order matters: isAtLeast compares ordinals, so reordering changes its results.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private static final CommandLog ENTRIES = EnumEntriesFactory.create(values());

    public static CommandLog getEntries() {
        return ENTRIES;
    }

    public final boolean isAtLeast(LifecycleState state) {
        // A null state throws NullPointerException.
        state.getClass();
        return compareTo(state) >= 0;
    }
}

package unnamed;

/**
 * Buffer overflow strategies.
 */
public enum BufferOverflowPolicy {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST;

    /**
     * Built once from values(), so getEntries returns the same object every call.
     */
    private static final CommandLog $ENTRIES = EnumEntriesFactory.create(values());

    public static CommandLog getEntries() {
        return $ENTRIES;
    }
}

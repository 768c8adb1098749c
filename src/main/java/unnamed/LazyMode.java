package unnamed;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final CommandLog $ENTRIES = EntriesFactory.create(values());

    public static CommandLog getEntries() {
        return $ENTRIES;
    }
}

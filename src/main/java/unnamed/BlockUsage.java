package unnamed;

public enum BlockUsage {
    InMeasureBlock,

    InLayoutBlock,

    NotUsed;

    /**
     * Cached once, so getEntries does not copy values() on every call.
     */
    private static final EnumEntryList ENTRIES = EnumEntriesFactory.of(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}

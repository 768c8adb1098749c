package unnamed;

public enum Side2 {
    LEFT, RIGHT;

    /**
     * Built once from values(), so LEFT comes before RIGHT.
     */
    private final static CommandLog ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static CommandLog getEntries() {
        return ENTRIES;
    }
}

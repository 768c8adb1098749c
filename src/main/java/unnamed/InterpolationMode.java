package unnamed;

public enum InterpolationMode {
    Lsq2, Impulse;

    /**
     * Computed once at class load from values(), in declaration order.
     */
    private static final CommandLog ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static CommandLog getEntries() {
        return ENTRIES;
    }
}

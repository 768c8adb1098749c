package unnamed;

public enum TriState {
    On,
    Off,
    Indeterminate;

    /**
     * Built once from values(), in declaration order: On, Off, Indeterminate.
     */
    private static final CommandLog $ENTRIES = EnumEntriesFactory.of(values());

    public static CommandLog getEntries() {
        return $ENTRIES;
    }
}

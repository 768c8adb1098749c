package unnamed;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching;

    /**
     * Built once from values(), which returns a new array on every call.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}

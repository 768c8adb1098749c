package unnamed;

public enum TraversalAction {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal;

    /**
     * Built once from values(); getEntries returns this same object on every call.
     */
    private static final CommandLog ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static CommandLog getEntries() {
        return ENTRIES;
    }
}

package unnamed;

public enum UpdateProtocol {
    B2P,
    UARP;

    /**
     * Built once from values(); getEntries always returns this same list.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}

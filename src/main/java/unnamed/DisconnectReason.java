package unnamed;

public enum DisconnectReason {
    NONE,
    APP_IN_BACKGROUND,
    CANCELED_BY_USER,
    REJECTED_BY_USER,
    NOT_SUPPORTED,
    DISCOVERY_TIMEOUT;

    /**
     * Cached once, so getEntries never copies values() again.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}

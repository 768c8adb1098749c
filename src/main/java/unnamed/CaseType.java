package unnamed;

public enum CaseType {
    GENERAL_CASE,
    PASSIVE_CASE,
    NO_CASE;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final CommandLog $ENTRIES = EnumEntriesFactory.create(CaseType.values());

    public static CommandLog getEntries() {
        return CaseType.$ENTRIES;
    }
}

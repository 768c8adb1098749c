package unnamed;

public enum CaseType {
    GENERAL_CASE,
    PASSIVE_CASE,
    NO_CASE;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final kotlin.enums.EnumEntries<CaseType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(CaseType.values());

    public static kotlin.enums.EnumEntries<CaseType> getEntries() {
        return CaseType.$ENTRIES;
    }
}

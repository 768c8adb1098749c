package unnamed;

public enum ViewModelScopeKind {
    VIEWMODEL_SCOPE_FACTORY;

    /**
     * Built once from values(), holding the single constant.
     */
    private static final EnumEntries entries = EnumEntriesFactory.of(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

package unnamed;

public enum EarSide {
    NULL,
    LEFT,
    LEFT_25,
    RIGHT,
    RIGHT_25,
    ;

    private static final CommandLog $ENTRIES;

    static {
        // Built once from values(), so getEntries returns the same object on every call.
        $ENTRIES = EnumEntriesFactory.enumEntries(values());
    }

    public static CommandLog getEntries() {
        return $ENTRIES;
    }
}

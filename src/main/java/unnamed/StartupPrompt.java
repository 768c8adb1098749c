package unnamed;

public enum StartupPrompt {
    NONE,
    PRESS_ONCE,
    PRESS_TWICE,
    CLOSE_BUTTON,
    PRESS_ONCE_STARTUP,
    PRESS_TWICE_STARTUP,
    ENABLE_COMPANION_ASSOCIATION,
    SKIP_COMPANION_ASSOCIATION;

    public static CommandLog getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final CommandLog $ENTRIES = EnumEntriesUtil.entriesOf(values());
}

package unnamed;

public enum MediaDisplayMode {
    SHOW_POSTER,
    SHOW_VIDEO,
    SHOW_FALLBACK;

    /**
     * Built once from values(), so getEntries does not copy the array on each call.
     */
    private static final CommandLog entries = EnumEntriesFactory.of(MediaDisplayMode.values());

    public static CommandLog getEntries() {
        return entries;
    }
}

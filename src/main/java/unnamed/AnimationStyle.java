package unnamed;

public enum AnimationStyle {
    GLIDE,
    NONE;

    /**
     * Built once from values(), and getEntries returns this same instance.
     */
    private static final CommandLog $ENTRIES = EnumEntriesFactory.create(values());

    public static CommandLog getEntries() {
        return $ENTRIES;
    }
}

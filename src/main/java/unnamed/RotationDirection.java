package unnamed;

/**
 * Direction of a rotation.
 */
public enum RotationDirection {
    CounterClockwise,
    Clockwise;

    /**
     * Built once from values(), in declaration order: CounterClockwise first.
     */
    private static final EnumEntries entries = EnumEntriesFactory.of(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

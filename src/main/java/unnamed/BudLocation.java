package unnamed;

/**
 * Where a bud is: in the ear or out of it.
 */
public enum BudLocation {
    UNKNOWN,
    INEAR,
    OUT;

    /** Reads a protocol byte as the constant at that position; any other value reads as UNKNOWN. */
    public static BudLocation fromInt(int value) {
        BudLocation[] values = values();
        return value >= 0 && value < values.length ? values[value] : UNKNOWN;
    }
}

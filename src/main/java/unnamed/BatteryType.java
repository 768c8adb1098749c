package unnamed;

/**
 * The kind of battery in a battery record.
 */
public enum BatteryType {
    NONE,
    BUILT_IN,
    REMOVABLE;

    /** Reads a protocol byte as the constant at that position; any other value reads as NONE. */
    public static BatteryType fromInt(int value) {
        BatteryType[] values = values();
        return value >= 0 && value < values.length ? values[value] : NONE;
    }
}

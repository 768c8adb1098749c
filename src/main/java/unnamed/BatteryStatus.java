package unnamed;

/**
 * The health of a battery.
 */
public enum BatteryStatus {
    UNKNOWN,
    GOOD,
    LOW;

    /** Reads a protocol byte as the constant at that position; any other value reads as UNKNOWN. */
    public static BatteryStatus fromInt(int value) {
        BatteryStatus[] values = values();
        return value >= 0 && value < values.length ? values[value] : UNKNOWN;
    }
}

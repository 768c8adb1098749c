package unnamed;

/**
 * Whether a battery is charging.
 */
public enum BatteryState {
    UNKNOWN,
    CHARGING,
    DISCHARGING;

    /** Reads a protocol byte as the constant at that position; any other value reads as UNKNOWN. */
    public static BatteryState fromInt(int value) {
        BatteryState[] values = values();
        return value >= 0 && value < values.length ? values[value] : UNKNOWN;
    }
}

package unnamed;

/**
 * Which battery a battery record describes.
 */
public enum BatteryId {
    NONE,
    LEFT,
    RIGHT,
    CASE;

    /** Reads a protocol byte as the constant at that position; any other value reads as NONE. */
    public static BatteryId fromInt(int value) {
        BatteryId[] values = values();
        return value >= 0 && value < values.length ? values[value] : NONE;
    }
}

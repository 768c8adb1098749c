package unnamed;

/**
 * The case lid. The standard frame numbers the states from 1; a MediaTek frame sends a plain flag.
 */
public enum LidState {
    UNKNOWN,
    OPENED,
    CLOSED;

    public static LidState fromInt(int value) {
        LidState[] values = values();
        return value > 0 && value < values.length ? values[value] : UNKNOWN;
    }

    public static LidState fromIntAsMediatek(int value) {
        if (value == 1) {
            return OPENED;
        }
        return value == 0 ? CLOSED : UNKNOWN;
    }
}

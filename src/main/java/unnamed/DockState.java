package unnamed;

/**
 * Whether a bud sits in its case. The standard frame numbers the states from 1; a MediaTek frame sends a plain flag.
 */
public enum DockState {
    UNKNOWN,
    DOCKED,
    UNDOCKED;

    public static DockState fromInt(int value) {
        DockState[] values = values();
        return value > 0 && value < values.length ? values[value] : UNKNOWN;
    }

    public static DockState fromIntAsMediatek(int value) {
        if (value == 1) {
            return DOCKED;
        }
        return value == 0 ? UNDOCKED : UNKNOWN;
    }
}

package unnamed;

/**
 * The heart-rate sensor's state, with the number the device uses for it.
 */
public enum HeartRateSensorState {
    DISABLED(0),
    INACTIVE(1),
    ACTIVE(2),
    INACTIVE_IN_PROGRESS(3),
    ACTIVE_IN_PROGRESS(4),
    TIMEOUT(5);

    private final int value;

    HeartRateSensorState(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /** An unknown number reads as DISABLED. */
    public static HeartRateSensorState fromValue(int value) {
        for (HeartRateSensorState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return DISABLED;
    }
}

package unnamed;

/**
 * The press that mutes a call (BeatsDeviceApi.getMuteControl / setMuteControl), with the number the
 * device exchanges for it.
 */
public enum EndCallPressTarget {
    PRESS_ONCE(0),
    PRESS_TWICE(1);

    public static final MuteControlCompanion Companion = new MuteControlCompanion();

    private final int value;

    EndCallPressTarget(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

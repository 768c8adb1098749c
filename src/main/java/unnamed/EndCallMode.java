package unnamed;

/**
 * The end-call gesture of the device (BeatsDeviceApi.getEndCallControl / setEndCallControl), with
 * the number the device exchanges for it.
 */
public enum EndCallMode {
    PRESS_ONCE(0),
    PRESS_TWICE(1);

    public static final EndCallMapper Companion = new EndCallMapper();

    private final int value;

    EndCallMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

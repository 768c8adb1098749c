package unnamed;

/** Which microphone the device uses for calls; value is the device's code. */
public enum MicrophoneMode {
    AUTOMATICALLY(0),
    RIGHT(1),
    LEFT(2);

    public static final MicrophoneModeCompanion Companion = new MicrophoneModeCompanion();

    private final int value;

    MicrophoneMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}

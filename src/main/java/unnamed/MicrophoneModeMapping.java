/*
 * Maps each MicrophoneMode ordinal to a fixed case number for switches: AUTOMATICALLY is 1, LEFT
 * is 2 and RIGHT is 3. Other constants stay 0, and a NoSuchFieldError is ignored when a constant
 * is absent.
 */
package unnamed;

public abstract class MicrophoneModeMapping {
    public static final int[] $SwitchMap$unnamed$MicrophoneMode;

    static {
        int[] ordinals = new int[MicrophoneMode.values().length];
        try {
            ordinals[MicrophoneMode.AUTOMATICALLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MicrophoneMode.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[MicrophoneMode.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MicrophoneMode = ordinals;
    }
}

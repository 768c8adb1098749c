/*
 * Builds a lookup table sized to the number of ButtonMode constants. VoiceAssistant's slot holds 1
 * and every other slot stays 0. A NoSuchFieldError is caught, so a missing constant leaves the
 * table all zero instead of failing class initialization.
 */
package unnamed;

// maps ButtonMode ordinals to switch case labels
public abstract class VoiceAssistantMapping {
    public static final int[] $SwitchMap$unnamed$ButtonMode;

    static {
        final int[] mapping = new int[ButtonMode.values().length];
        try {
            mapping[ButtonMode.VoiceAssistant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ButtonMode = mapping;
    }
}

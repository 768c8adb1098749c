package unnamed;

// maps ActionType ordinals to switch case labels
public abstract class VoiceAssistantMapping {
    public static final int[] $SwitchMap$unnamed$ActionType;

    static {
        final int[] mapping = new int[ActionType.values().length];
        try {
            // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0, which
            // matches no case label.
            mapping[ActionType.VoiceAssistant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ActionType = mapping;
    }
}

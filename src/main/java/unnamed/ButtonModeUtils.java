package unnamed;

/** A bud's button mode codes and listening mode rotations as ButtonMode values. */
public final class ButtonModeUtils {
    private ButtonModeUtils() {
    }

    /**
     * A bud's button mode code as a ButtonMode: 1 voice assistant, 2 volume up, 3 volume down, 5
     * noise control, any other none (the codes ViewClickDispatcher's button-configuration rows
     * write; the volume codes are a guess, no file here names them).
     */
    public static ButtonMode toMode(int code) {
        switch (code) {
            case 1:
                return ButtonMode.VoiceAssistant;
            case 2:
                return ButtonMode.VolumeUp;
            case 3:
                return ButtonMode.VolumeDown;
            case 5:
                return ButtonMode.Anc;
            default:
                return ButtonMode.NONE;
        }
    }

    public static ButtonMode toButtonMode(int code) {
        return toMode(code);
    }

    /** The code toMode reads back. */
    public static int toCode(ButtonMode mode) {
        switch (mode) {
            case VoiceAssistant:
                return 1;
            case VolumeUp:
                return 2;
            case VolumeDown:
                return 3;
            case Anc:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * The listening mode rotation (bits: 2 ANC, 1 off, 4 transparency) as the ButtonMode naming
     * those modes; null for a rotation of other modes.
     */
    public static ButtonMode toRotation(int rotation) {
        switch (rotation) {
            case 7:
                return ButtonMode.AdvancedAncFullOptions;
            case 3:
                return ButtonMode.AdvancedAncOnOff;
            case 5:
                return ButtonMode.AdvancedAncOffTransp;
            case 6:
                return ButtonMode.AdvancedAncOnTransp;
            default:
                return null;
        }
    }

    /** The mode of that bud's button in the state. */
    public static ButtonMode modeFor(BudSide side, ButtonModeState state) {
        return side == BudSide.LEFT ? state.leftMode : state.rightMode;
    }
}

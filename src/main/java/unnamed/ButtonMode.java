package unnamed;

/**
 * The press-and-hold modes. The first four are the noise-control modes the gesture rotates through
 * (the device's listening mode rotation bits: 2 ANC, 1 off, 4 transparency; see
 * ButtonModeUtils.toRotation); the others are what a bud's press and hold does (its button mode
 * code, see ButtonModeUtils.toMode); with volume control on, one bud turns the volume up and the
 * other down.
 */
public enum ButtonMode {
    AdvancedAncFullOptions,
    AdvancedAncOnOff,
    AdvancedAncOffTransp,
    AdvancedAncOnTransp,
    NONE,
    VoiceAssistant,
    Anc,
    VolumeUp,
    VolumeDown
}

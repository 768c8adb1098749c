package unnamed;

/**
 * The noise-control modes the press-and-hold gesture rotates through (the device's listening mode
 * rotation bits: 2 ANC, 1 off, 4 transparency).
 */
public enum ButtonMode {
    AdvancedAncFullOptions,
    AdvancedAncOnOff,
    AdvancedAncOffTransp,
    AdvancedAncOnTransp
}

package unnamed;

/** How a name typed on the rename screen stands against the device's rules. */
public enum ValidationState {
    VALID,
    EMPTY,
    TOO_LONG,
    UNCHANGED
}

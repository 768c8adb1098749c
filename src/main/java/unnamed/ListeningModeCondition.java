package unnamed;

/**
 * Whether the device can change its listening mode now.
 */
public enum ListeningModeCondition {
    AVAILABLE,
    EAR_CUSHION_DETACHED
}

package unnamed;

/**
 * The listening modes a widget can request. The ordinal is the device's listening-mode value
 * (0 off, 1 noise cancelling, 2 transparency); NONE marks no open request.
 */
public enum ListeningMode2 {
    OFF,
    ON,
    AWARENESS,
    NONE
}

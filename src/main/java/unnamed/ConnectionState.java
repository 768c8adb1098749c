package unnamed;

/**
 * A device's connection state as the app keeps it: connected or not, and whether it is the
 * active audio source.
 */
public enum ConnectionState {
    NOT_CONNECTED,
    CONNECTED,
    ACTIVE,
    INACTIVE,
    // The Find My list names these two as well
    AVAILABLE,
    CONNECTING
}

package unnamed;

/**
 * What happened to a device connection.
 */
public enum ConnectionEvent {
    CONNECTION_DROPPED
}

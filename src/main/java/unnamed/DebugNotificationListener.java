package unnamed;

/**
 * Receives the raw commands a device sends, for the developer tools.
 */
public interface DebugNotificationListener {
}

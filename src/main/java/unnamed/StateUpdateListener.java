package unnamed;

/**
 * Told when the device's stored state changes.
 */
public interface StateUpdateListener {
}

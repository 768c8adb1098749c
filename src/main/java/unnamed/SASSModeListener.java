package unnamed;

/**
 * Told when the device's audio-switching mode changes.
 */
public interface SASSModeListener {
}

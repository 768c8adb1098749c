package unnamed;

/**
 * Told when the listening mode changes; the noise-control screen implements it.
 */
public interface ListeningModeListener {
}

package unnamed;

/**
 * Told when the user settles a SlidingStateLayout on a state. The seek bar handler
 * (SeekBarChangeHandler) reads the device card behind it (ConfigHolder3.config) directly.
 */
public interface StateChangedListener {
}

package unnamed;

/**
 * Where BeatsServer, the device-side test double of the command handler, would send its log.
 */
public interface LogListener {
}

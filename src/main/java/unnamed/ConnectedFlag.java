package unnamed;

/** The device took the voice assistant for the bud's press and hold (enabled false). */
public final class ConnectedFlag extends EnabledFlag {
}

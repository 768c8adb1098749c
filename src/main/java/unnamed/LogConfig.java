package unnamed;

/**
 * The app's log level. ConnectTask reads it before it times the socket connect.
 */
public final class LogConfig {
    public static int level;

    private LogConfig() {
    }
}

package unnamed;

/**
 * Process-wide app state that screens, receivers and managers read: the debug switches
 * (foreground and top screen stand in AppForegroundState). Reads that must agree with each other
 * lock on INSTANCE.
 */
public final class DebugFlags {
    public static final DebugFlags INSTANCE = new DebugFlags();

    /** The debug (localization screen check) build switch, set once at start from resources. */
    public static boolean enabled;
    /** Debug mode chosen in the debug menu. */
    public static boolean debugMode;
    public static boolean approximateLocationAllowed;
    public static boolean skipInfoListener;

    private DebugFlags() {
    }
}

package unnamed;

/** Lock guarding reads of the shared current-screen name (DebugFlags.currentScreen). */
public final class SyncLocks {
    public static final Object LOCK = new Object();

    private SyncLocks() {
    }
}

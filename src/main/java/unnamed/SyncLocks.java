package unnamed;

/** Lock guarding reads of the shared current-screen name (AppForegroundState.topActivityName). */
public final class SyncLocks {
    public static final Object LOCK = new Object();

    private SyncLocks() {
    }
}

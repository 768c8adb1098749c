/*
 * Exposes a static SnapshotMutex and SnapshotCondition for code that needs shared locking.
 */
package unnamed;

public abstract class SharedLocks {
    public static final SnapshotMutex lock = new SnapshotMutex();
    public static final SnapshotCondition monitor = new SnapshotCondition();
}

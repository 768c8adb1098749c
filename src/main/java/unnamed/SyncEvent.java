package unnamed;

/** The event SyncCallback.onEvent receives; nothing in the tree reads a member of it. */
public interface SyncEvent {
}

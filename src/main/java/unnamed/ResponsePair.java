package unnamed;

/**
 * Plain mutable holder; both fields stay null until assigned.
 */
public final class ResponsePair {
    public j12 primary;
    public AbstractSyncTask secondary;
}

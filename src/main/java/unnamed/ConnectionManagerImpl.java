package unnamed;

/**
 * ConnectionManager2 as the screens name it when they cast ConnectionManager.getInstance: the
 * connected device and the compat helper their subscriptions come from.
 */
public interface ConnectionManagerImpl extends ConnectionManagerHandle {
    WakeLockManager getCompat();
}

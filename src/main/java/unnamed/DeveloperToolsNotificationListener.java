package unnamed;

/**
 * The developer tools' DebugNotificationListener: DeviceEventHandler hands each received command
 * to its presenter.
 */
public final class DeveloperToolsNotificationListener implements DebugNotificationListener {
    public Object presenter;
}

package unnamed;

/**
 * Told when new battery information arrives, so a battery notification can be posted.
 */
public interface InfoListener {
    void postBatteryNotification();
}

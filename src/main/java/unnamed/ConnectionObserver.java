package unnamed;

/** The refresh-device receiver (DeviceRefreshReceiver) under the name the settings list gives it. */
public final class ConnectionObserver extends DeviceRefreshReceiver {
    public ConnectionObserver(RefreshListener listener) {
        super(listener);
    }
}

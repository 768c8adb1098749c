package unnamed;

/** The seal test's device went connected (true) or not (false). */
public final class ConnectionToggleEvent {
    public final boolean connected;

    public ConnectionToggleEvent(boolean connected) {
        this.connected = connected;
    }
}

package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * What the rename screen's view model needs of the running session (ServiceFactory kind 4): the
 * connection manager that holds the connected device, with the app's resource and broadcast
 * helpers.
 */
public final class SessionGroup {
    public ConnectionManagerHandle connectionManager;
    public ResourceHelper resourceHelper;
    public BroadcastHelper broadcastHelper;

    /** The connected device, or null when none is connected. */
    public BeatsDeviceApi getConnectedDevice() {
        return connectionManager.getConnectedDevice();
    }
}

package unnamed;

import kotlin.Lazy;

/**
 * BeatsBudService's settings and injected helpers, which BleScanManager's scan handler reads as its
 * listener, BeatsConnectionReceiver reads through the service and DeviceConnector reads as the owner
 * of its pending connection. The service fills it in onCreate.
 */
public final class ConnectionViewModel {
    public String tag;
    /** Product whose adverts open the no-network screen instead of a notification while offline. */
    public int defaultProductId;
    /** Bind-intent extra that carries the product filter. */
    public String extraKey;
    public Lazy scanManagerLazy;
    public Lazy connectionManagerLazy;
    public Lazy connectorLazy;
    public Lazy settingsLazy;
    public Lazy cardSettingsState;
    public Lazy connector;
    public Lazy contextFlow;
    /** The last device a "found" notification was posted for, or null. */
    public DeviceStatus deviceStatusRef;

    public final BeatsBudConnector getConnector() {
        return (BeatsBudConnector) connectorLazy.getValue();
    }
}

/*
 * Plain holder for seven references, to a connection tracker, a session router and several stores,
 * with no behaviour of its own.
 */
package unnamed;

public final class ProviderBundle implements Authenticator {
    public Codec connectionTracker;
    public SessionRouter sessionRouter;
    public RouteStore routeStore;
    public AlertStore alertStore;
    public CallEndController pairingStore;
    public SessionStore sessionStore;
    public DeviceStore deviceStore;
}

/*
 * Plain holder for a session handle, a route table and six Callback3 slots, all public and null
 * until assigned.
 */
package unnamed;

public final class SessionSettings {

    public SessionHandle session;
    public RouteSpec routeTable;

    public Callback3 primaryConfig;
    public Callback3 secondaryConfig;
    public Callback3 retryConfig;
    public Callback3 timeoutConfig;
    public Callback3 cacheConfig;
    public Callback3 fallbackConfig;
}

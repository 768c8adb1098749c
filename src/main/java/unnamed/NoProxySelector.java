/*
 * Sends every non-null URI to a direct connection by returning a one-element list holding
 * Proxy.NO_PROXY. A null URI is passed to an argument-error helper instead. Connection failures
 * are ignored, since no proxy is in use.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * ProxySelector implementation that always returns NO_PROXY.
 */
public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        if(uri == null) {
            ThrowingHelper.throwIllegalArgumentMessage("uri must not be null");
            return null;
        }
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }
}

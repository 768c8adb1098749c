/*
 * Socket policy that never claims a socket. matchesSocket returns false whatever the value of
 * SslSocketConfig.supported, and createConnection returns a new SslHandshakeAdapter without using
 * the socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketHandler implements SslSocketPolicy {
    @Override // unnamed.SslSocketPolicy
    public final boolean matchesSocket(SSLSocket socket) {
        boolean supported = SslSocketConfig.supported;
        return false;
    }

    @Override // unnamed.SslSocketPolicy
    public final TlsSocketAdapter createConnection(SSLSocket socket) {
        return new SslHandshakeAdapter();
    }
}

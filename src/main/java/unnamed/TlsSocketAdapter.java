/*
 * Contract for TLS setup on an SSLSocket: whether the adapter is usable, whether it handles a
 * given socket, configuring the socket with a hostname and protocol names, and reading the
 * selected protocol.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {
    void configureTls(SSLSocket socketParam, String hostname, List protocolNames) throws IOException, NoSuchMethodException;
    String getSelectedProtocol(SSLSocket socketParam) throws NoSuchMethodException;
    boolean isSupported();
    boolean matchesSocket(SSLSocket socketParam);
}

package util;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

import o.BtpClientListener;

/** Delivers one connection status of a serial-port client to its listener; run on its own thread. */
public final class StatusNotifier implements Runnable {
    private final BtpClient client;
    private final ConnectionStatus status;
    private final ConnectionError error;

    public StatusNotifier(BtpClient client, ConnectionStatus status, ConnectionError error) {
        this.client = client;
        this.status = status;
        this.error = error;
    }

    @Override
    public void run() {
        BtpClientListener listener = BtpClient.getClientListener(client);
        if (listener != null) {
            listener.onConnectionStatusChanged(client, status, error);
        }
    }
}

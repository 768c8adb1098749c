package util;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

import o.NotifyConnectedTask;

/** The serial-port client's name for the task that tells its listener about a connection change. */
public final class StatusNotifier extends NotifyConnectedTask {
    public StatusNotifier(BtpClient client, ConnectionStatus status, ConnectionError error) {
        super(client, status, error);
    }
}

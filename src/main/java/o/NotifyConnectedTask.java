/*
 * Carries one status and error, fixed at creation, from a BtpClient to its listener.
 */
package o;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

/** Tells the client's listener about a connection change; run on its own thread. */
public class NotifyConnectedTask implements Runnable {
    private final BtpClient client;
    private final ConnectionStatus status;
    private final ConnectionError error;

    public NotifyConnectedTask(BtpClient client, ConnectionStatus status, ConnectionError error) {
        this.client = client;
        this.status = status;
        this.error = error;
    }

    @Override
    public void run() {
        BtpClientListener listener = BtpClient.getClientListener(client);
        // The listener is read when the task runs, not when it is created; with none set, the
        // change is dropped.
        if (listener != null) {
            listener.onConnectionStatusChanged(client, status, error);
        }
    }
}

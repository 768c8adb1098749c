package o;

import com.apple.btpclient.BtpClient;

/**
 * Opens the native session again; on success the queued commands resume, otherwise the command
 * is reported as failed.
 */
public final class ConnectRetryTask implements Runnable {
    private final BtpClient client;
    private final short command;

    public ConnectRetryTask(BtpClient client, short command) {
        this.client = client;
        this.command = command;
    }

    @Override
    public void run() {
        if (client.connect2()) {
            BtpClient.setReady(client);
            client.sendQueue.sendNext(client);
        } else {
            BtpClient.startErrorNotify(client, command, (short) 0);
        }
    }
}

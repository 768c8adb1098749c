package o;

import com.apple.btpclient.BtpClient;

/**
 * After a failed action or write (already logged by the client): the client becomes ready again
 * and the next queued command goes out.
 */
public final class ErrorNotifyTask implements Runnable {
    private final BtpClient client;

    public ErrorNotifyTask(BtpClient client, short action, short err) {
        this.client = client;
    }

    @Override
    public void run() {
        BtpClient.setReady(client);
        client.sendQueue.sendNext(client);
    }
}

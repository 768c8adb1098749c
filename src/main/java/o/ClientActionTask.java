package o;

import com.apple.btpclient.BtpClient;

/**
 * Follow-up of a successful action: the client becomes ready and the next queued command goes
 * out.
 */
public final class ClientActionTask implements Runnable {
    private final BtpClient client;

    public ClientActionTask(BtpClient client, short action, byte param2, short err, byte[] data, int length, byte param1) {
        this.client = client;
    }

    @Override
    public void run() {
        BtpClient.setReady(client);
        client.sendQueue.sendNext(client);
    }
}

package o;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.BtpCommandQueue;

/**
 * Commands waiting to go out on a BtpClient's native session, one at a time: the next leaves when
 * the client is ready again after the previous action's result.
 */
public final class BtpSendQueue {
    public final BtpCommandQueue queue = new BtpCommandQueue();

    public void send(BtpClient client, BtpCommandQueue.BtpCommandPriority priority, short command, byte[] data, int length, byte flags) {
        queue.enqueue(priority, command, data, length, flags);
        sendNext(client);
    }

    /** Sends the first waiting command if the client is ready; a failed send frees the client again. */
    public void sendNext(BtpClient client) {
        BtpCommandQueue.BtpCommand command;
        synchronized (BtpClient.getStatusLock(client)) {
            if (!BtpClient.isReady(client) || (command = queue.commands.poll()) == null) {
                return;
            }
            command.sent = true;
            client.ready = false;
        }
        short err = BtpClient.sendCommand(client, BtpClient.getHandle(client), command.command, command.data, command.offset, command.flags);
        if (err != 1) {
            BtpClient.startErrorNotify(client, command.command, err);
        }
    }
}

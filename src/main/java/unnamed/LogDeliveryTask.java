/*
 * Runnable that hands a log chunk to the client's listener. A null data array is only logged.
 * Otherwise the size is logged and onLogAvailable receives the array with the stored offset,
 * length and flush flag.
 */
package unnamed;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsListener;

public final class LogDeliveryTask implements Runnable {
    public int offset;
    public int length;
    public boolean flush;
    public byte[] data;
    public BeatsClient client;

    @Override
    public final void run() {
        byte[] data = this.data;
        BeatsBase connection = this.client;
        BeatsListener listener = connection.listener;
        if (data == null) {
            listener.logMessage(connection.tag, "onLogAvailable data is null");
            return;
        }
        listener.logMessage(connection.tag, "onLogAvailable data size is " + data.length);
        listener.onLogAvailable(data, this.offset, this.length, this.flush);
    }
}

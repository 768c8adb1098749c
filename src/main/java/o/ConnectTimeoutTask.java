/*
 * Runs on the connect queue's timer: under the queue's lock it unhooks the queue's listener from
 * the current device, reports the failure to the queue's listeners and clears the device, then
 * starts the queue's next connection.
 */
package o;

import com.apple.bondlibrary.Device;
import com.apple.bondlibrary.bondscanner.BeatsBondDeviceConnectQueue;

import java.util.TimerTask;

/**
 * Ends a connect attempt that took too long with CONNECTION_FAILED and moves on to the next
 * waiting device.
 */
public final class ConnectTimeoutTask extends TimerTask {
    private final BeatsBondDeviceConnectQueue queue;

    public ConnectTimeoutTask(BeatsBondDeviceConnectQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        synchronized (BeatsBondDeviceConnectQueue.getLock(queue)) {
            Device device = BeatsBondDeviceConnectQueue.getCurrentDevice(queue);
            // Null means the attempt already ended, so a late timeout does nothing.
            if (device == null) {
                return;
            }
            device.removeBeatsDeviceListener(BeatsBondDeviceConnectQueue.getDeviceListener(queue));
            BeatsBondDeviceConnectQueue.notifyListeners(queue, device, BeatsBondDeviceConnectQueue.ConnectAttemptStatus.CONNECTION_FAILED);
            BeatsBondDeviceConnectQueue.clearCurrentDevice(queue);
        }
        // Called after the lock is released, as the device listener also does.
        queue.startNextConnection();
    }
}

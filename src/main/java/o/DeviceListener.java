/*
 * Turns connection changes of the queue's current device into connect attempt results. Under the
 * queue's lock it checks that the device is still current, cancels the timeout timer, unhooks
 * itself, reports the result and clears the current device; only then, outside the lock, does the
 * queue move on.
 */
package o;

import com.apple.bondlibrary.Device;
import com.apple.bondlibrary.bondscanner.BeatsBondDeviceConnectQueue;
import com.apple.btpclient.ConnectionStatus;

/**
 * The connect queue's listener on its current device: connected ends the attempt with SUCCESS,
 * disconnected with CONNECTION_FAILED; either way the next waiting device is connected.
 */
public final class DeviceListener implements internal.DeviceListener {
    private final BeatsBondDeviceConnectQueue queue;

    public DeviceListener(BeatsBondDeviceConnectQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onConnectionStatusChanged(Device device, ConnectionStatus status) {
        BeatsBondDeviceConnectQueue.ConnectAttemptStatus result;
        if (status == ConnectionStatus.CONNECTED) {
            result = BeatsBondDeviceConnectQueue.ConnectAttemptStatus.SUCCESS;
        } else if (status == ConnectionStatus.DISCONNECTED || status == ConnectionStatus.DISCONNECTED_SILENTLY) {
            result = BeatsBondDeviceConnectQueue.ConnectAttemptStatus.CONNECTION_FAILED;
        } else {
            // Any other status leaves the attempt open, to be ended by a later change or the
            // timer.
            return;
        }
        synchronized (BeatsBondDeviceConnectQueue.getLock(queue)) {
            // A change from a device that is no longer current is dropped, so each attempt is
            // reported only once.
            if (device != BeatsBondDeviceConnectQueue.getCurrentDevice(queue)) {
                return;
            }
            BeatsBondDeviceConnectQueue.getTimer(queue).cancel();
            device.removeBeatsDeviceListener(this);
            BeatsBondDeviceConnectQueue.notifyListeners(queue, device, result);
            BeatsBondDeviceConnectQueue.clearCurrentDevice(queue);
        }
        queue.startNextConnection();
    }

    @Override
    public void onDeviceCommand(Device device, short command, Object source, byte[] data, byte flags) {
    }
}

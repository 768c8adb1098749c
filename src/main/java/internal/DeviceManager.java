package internal;

import android.content.Context;

import com.apple.bondlibrary.Device;
import com.apple.bondlibrary.bondscanner.BeatsBondDeviceConnectQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices the app knows, one list per process; connecting goes through the connect queue.
 */
public final class DeviceManager {
    private static DeviceManager instance;
    public final List<Device> devices = new CopyOnWriteArrayList<>();

    public static synchronized DeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * A device becomes known when it is connected. Unless reconnect is asked for, a device that is
     * already available reports success at once.
     */
    public void connect(Device device, boolean reconnect, BeatsBondDeviceConnectQueue.ConnectAttemptListener listener) {
        if (!devices.contains(device)) {
            devices.add(device);
        }
        if (!reconnect && device.isAvailable()) {
            listener.onConnectAttemptResult(BeatsBondDeviceConnectQueue.ConnectAttemptStatus.SUCCESS, device, false);
            return;
        }
        BeatsBondDeviceConnectQueue.getInstance().enqueue(device, listener);
    }
}

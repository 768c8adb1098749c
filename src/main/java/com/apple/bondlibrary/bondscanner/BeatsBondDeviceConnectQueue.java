/*
 * Runs device connection attempts one at a time. enqueue records a listener under the device's MAC
 * address and queues the device. startNextConnection takes the next pending device, attaches the
 * shared deviceListener, calls connect and arms a 120-second ConnectTimeoutTask. A new attempt
 * starts only while currentDevice is null, so an attempt must be cleared through
 * clearCurrentDevice before startNextConnection can move on. notifyListeners delivers a result
 * once to every listener for an address and then drops that address's set. The static accessors
 * expose the queue's private state to other classes.
 */
package com.apple.bondlibrary.bondscanner;

import com.apple.bondlibrary.Device;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;

import o.BondCallback;
import o.ConnectTimeoutTask;
import o.DeviceListener;

public class BeatsBondDeviceConnectQueue {
    private static final String TAG = BeatsBondDeviceConnectQueue.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call.
     */
    private static BeatsBondDeviceConnectQueue instance;
    private Timer timer = new Timer();
    public BondCallback bondCallback;
    private Device currentDevice;
    private ConcurrentLinkedQueue<Device> pendingDevices = new ConcurrentLinkedQueue<>();
    public HashSet deviceSet = new HashSet<>();
    public final Object lock = new Object();
    private DeviceListener deviceListener = new DeviceListener(this);
    /**
     * Listeners keyed by MAC address. Each entry is a set, so adding the same listener twice for
     * one address keeps it only once.
     */
    private HashMap<String, Set<BeatsBondDeviceConnectQueue.ConnectAttemptListener>> listenersByMac = new HashMap<>();

    public static BeatsBondDeviceConnectQueue getInstance() {
        if(instance == null) {
            instance = new BeatsBondDeviceConnectQueue();
        }

        return instance;
    }

    public final void enqueue(Device device, BeatsBondDeviceConnectQueue.ConnectAttemptListener listener) {
        Set<BeatsBondDeviceConnectQueue.ConnectAttemptListener> listeners = this.listenersByMac.get(device.getMacAddress());
        if(listeners == null) {
            listeners = new HashSet<>();
        }

        listeners.add(listener);
        device.getMacAddress();
        this.listenersByMac.put(device.getMacAddress(), listeners);
        if(this.currentDevice != null) {
            device.getMacAddress();
            this.currentDevice.getMacAddress();
        }

        // Only a device matching the current one by address is skipped. Its listener was still
        // recorded above, so it hears the result of the attempt already running.
        if(this.currentDevice == null || !device.getMacAddress().equals(this.currentDevice.getMacAddress())) {
            this.pendingDevices.add(device);
            // Starts at once only when idle. Otherwise the device waits until the current attempt
            // is cleared.
            if(this.currentDevice == null) {
                this.startNextConnection();
            }
        }

    }

    public final void startNextConnection() {
        // While an attempt is running this does nothing.
        if(this.currentDevice != null) {
            this.currentDevice.getMacAddress();
        } else if(!this.pendingDevices.isEmpty()) {
            this.currentDevice = this.pendingDevices.remove();
            this.currentDevice.getMacAddress();
            this.currentDevice.addBeatsDeviceListener(this.deviceListener);
            this.currentDevice.connect();
            // A cancelled java.util.Timer rejects new tasks, so a fresh Timer replaces it for each
            // attempt. Cancelling also drops the previous attempt's timeout. 120000 ms is two
            // minutes.
            this.timer.cancel();
            this.timer = new Timer();
            this.timer.schedule(new ConnectTimeoutTask(this), 120000L);
        }

    }

    /**
     * Forgets the listeners of every pending address without notifying them. Listeners for the
     * current device stay unless its address is also pending.
     */
    public final void clearPending() {
        for(Device device : this.pendingDevices) {
            String address = device.getMacAddress();
            this.listenersByMac.remove(address);
        }

        this.pendingDevices.clear();
    }

    public static Object getLock(BeatsBondDeviceConnectQueue queue) {
        return queue.lock;
    }

    public static Device clearCurrentDevice(BeatsBondDeviceConnectQueue queue) {
        // After this, the next startNextConnection call can take a pending device.
        queue.currentDevice = null;
        return null;
    }

    public static Timer getTimer(BeatsBondDeviceConnectQueue queue) {
        return queue.timer;
    }

    public static Device getCurrentDevice(BeatsBondDeviceConnectQueue queue) {
        return queue.currentDevice;
    }

    public static HashMap getListenersByMac(BeatsBondDeviceConnectQueue queue) {
        return queue.listenersByMac;
    }

    public static DeviceListener getDeviceListener(BeatsBondDeviceConnectQueue queue) {
        return queue.deviceListener;
    }

    public static HashSet getDeviceSet(BeatsBondDeviceConnectQueue queue) {
        return queue.deviceSet;
    }

    public static void notifyListeners(BeatsBondDeviceConnectQueue queue, Device device, BeatsBondDeviceConnectQueue.ConnectAttemptStatus status) {
        String address = device.getMacAddress();
        Set<BeatsBondDeviceConnectQueue.ConnectAttemptListener> listeners = queue.listenersByMac.get(address);
        if(listeners != null) {
            for(BeatsBondDeviceConnectQueue.ConnectAttemptListener listener : listeners) {
                // Every listener gets the same status, and the flag is always false.
                listener.onConnectAttemptResult(status, device, false);
            }

            // The set is removed after delivery, so a listener is told once per enqueue and must
            // enqueue again to hear about a later attempt.
            queue.listenersByMac.remove(address);
        }

    }

    public static BondCallback getBondCallback(BeatsBondDeviceConnectQueue queue) {
        return queue.bondCallback;
    }

    public static String getTag() {
        return TAG;
    }

    public static enum ConnectAttemptStatus {
        SUCCESS,
        AUTHENTICATION_FAILED,
        AUTHENTICATION_FAILED_NETOWORK_ERROR,
        CONNECTION_FAILED
    }

    public interface ConnectAttemptListener {
        void onConnectAttemptResult(BeatsBondDeviceConnectQueue.ConnectAttemptStatus status, Device device, boolean flag);
    }
}

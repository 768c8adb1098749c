/*
 * Process-wide singleton that holds one current device and connects Bluetooth devices. connect
 * builds a protocol queue from the device's Bluetooth class and probes the protocols one at a
 * time. Each attempt goes through connectListeners, which registers a listener in the shared
 * registry and uses mConnecting so only one attempt runs at a time. checkBeatsDevice then reuses,
 * switches or freshly connects the current device. Every outcome is fanned out to all registered
 * listeners. findActiveBeatsDevice separately walks the A2DP and then the headset profile to find
 * a connected known device.
 */
package com.apple.vienna.v3.managers;

import aa.g_2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import unnamed.ConnectionListener;
import connection.ConnectionListenerRegistry;

import store.BeatsDeviceStore;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v3.analytics.ViennaAnalytics;
import com.apple.vienna.v3.repository.network.tempo.model.Product;

import config.BuildFlags;

import events.AnalyticsEvent;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import options.ConnectOptions;

import state.ConnectionState;

import unnamed.PermissionChecker;

public class ConnectionManager {
    private static final String TAG = "vienna_" + ConnectionManager.class.getSimpleName();
    private Context mContext;
    private BeatsDevice mBeatsDevice;
    private static ConnectionManager sInstance;
    /**
     * True while an attempt is in flight. During that time connectListeners only registers its
     * listener, and probeProtocol returns without trying a protocol.
     */
    private boolean mConnecting = false;
    /**
     * Listeners are stored under their hashCode, so registering a listener with an equal hash code
     * replaces the earlier entry.
     */
    private ConnectionListenerRegistry mConnectionListeners = new ConnectionListenerRegistry();
    /**
     * Profiles still to be searched. findActiveBeatsDevice refills the queue and each
     * searchDeviceByProfile call consumes one.
     */
    private Queue<Integer> mProfileQueue = new ArrayDeque<>();

    private ConnectionManager(Context context) {
        // Holds the application context so the singleton keeps no reference to a shorter-lived
        // context.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static ConnectionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConnectionManager(context);
        }

        return sInstance;
    }

    public void connectFakeDevice(BeatsDevice device, ConnectOptions options) {
        if (BuildFlags.FAKE_DEVICES_ENABLED) {
            device.fakeConnect(mContext, options);
            setConnectedDevice(device);
        }
    }

    public void disconnectFakeDevice() {
        if (BuildFlags.FAKE_DEVICES_ENABLED) {
            if (mBeatsDevice != null) {
                mBeatsDevice.replaceConnectionListener(null);
                setConnectedDevice(null);
            }
        }
    }

    public interface ProfileSearchListener {
        void onDeviceFound(BeatsDevice device);

        void onNotFound();
    }

    public void checkBeatsDevice(final BeatsDevice device, final ConnectionListener listener) {
        // A different device is current and ready. The replacement listener waits for that device
        // to report an error, then makes the new device current and connects it; onConnected from
        // the old device is ignored.
        if (mBeatsDevice != null && mBeatsDevice.isReady() && !mBeatsDevice.getBluetoothAddress().equals(device.getBluetoothAddress())) {
            mBeatsDevice.replaceConnectionListener(new ConnectionListener() {
                @Override
                public void onError(ConnectionError error) {
                    setConnectedDevice(device);
                    // mBeatsDevice is already the new device here, set on the previous line.
                    mBeatsDevice.connect(mContext, listener);
                }

                @Override
                public void onConnected(BeatsDevice device) {
                    // ignored
                }
            });
        } else if (mBeatsDevice != null && mBeatsDevice.isReady()) {
            // The same device is already ready, so it is reused and reported at once without
            // reconnecting.
            mBeatsDevice.setConnectionListener(listener);
            listener.onConnected(mBeatsDevice);
        } else {
            // No current device, or it is not ready: the given device replaces it and is
            // connected.
            setConnectedDevice(device);
            mBeatsDevice.connect(mContext, listener);
        }
    }

    public boolean addConnectionListener(ConnectionListener listener) {
        return addConnectionListener(listener, true);
    }

    /**
     * The retain flag is stored with the listener. A null listener is not registered, and the
     * method returns false.
     */
    public boolean addConnectionListener(ConnectionListener listener, boolean retain) {
        if (listener != null) {
            mConnectionListeners.listeners.put(listener.hashCode(), new g_2<>(listener, retain));
            return true;
        }
        return false;
    }

    public void removeConnectionListener(ConnectionListener listener) {
        mConnectionListeners.listeners.remove(listener.hashCode());
    }

    public void connect(final BluetoothDevice device, final ConnectionListener outerListener) {
        // Rejects a null listener before any protocol is queued.
        if (outerListener == null) {
            throw new RuntimeException("connectionListener is null");
        }

        // A loudspeaker gets the queue [BTP]; any other device gets every protocol except BTP, in
        // enum order.
        ArrayDeque<BeatsBase.Protocol> protocols = getDeviceSupportedProtocolQueue(device);
        probeProtocol(device, outerListener, protocols);
    }

    /**
     * Tries the protocols in turn until one connects. An SPP error or an exhausted queue
     * is reported to the listener as a general error.
     */
    private void probeProtocol(final BluetoothDevice bluetoothDevice, final ConnectionListener outerListener, final ArrayDeque<BeatsBase.Protocol> protocols) {
        // This is re-entered from onError below, which runs after the connectListeners wrapper has
        // cleared mConnecting, so a retry proceeds.
        if (mConnecting) return;
        // pollFirst removes the protocol, so each one is tried at most once.
        BeatsBase.Protocol protocol = protocols.pollFirst();
        if (protocol != null) {
            connectListeners(new BeatsDevice(bluetoothDevice.getAddress(), protocol), new ConnectionListener() {
                @Override
                public void onConnected(BeatsDevice device) {
                    // The product name is taken from the store by product id and is set only when
                    // both the product and its name are non-null.
                    final Product hardwareInfo = BeatsDeviceStore.getInstance(mContext).getProduct(device.getProductId());
                    if (hardwareInfo != null && hardwareInfo.getProductName() != null) {
                        device.setProductName(hardwareInfo.getProductName());
                    }
                    AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
                    builder.setCategory(ViennaAnalytics.AnalyticsCategory.ACTION);
                    builder.setAction(ViennaAnalytics.AnalyticsAction.ACCESSORY);
                    builder.setEvent(ViennaAnalytics.Event.PAIRED);
                    builder.setTarget(ViennaAnalytics.Target.SYSTEM);
                    builder.buildForDevice(device).send();
                    outerListener.onConnected(device);
                }

                @Override
                public void onError(ConnectionError connerr) {
                    // A non-SPP error with protocols left moves on to the next protocol. An SPP
                    // error stops at once, even with protocols remaining. Either way, the specific
                    // error is reported as GENERAL.
                    if (connerr != ConnectionError.ERROR_SPP && protocols.size() != 0) {
                        probeProtocol(bluetoothDevice, outerListener, protocols);
                    } else {
                        outerListener.onError(ConnectionError.GENERAL);
                    }
                }
            });
        } else {
            // An empty queue, from a null device or a missing Bluetooth class, fails immediately.
            outerListener.onError(ConnectionError.GENERAL);
        }
    }

    /**
     * Loudspeakers are probed with BTP only; other devices with every protocol except BTP.
     */
    private ArrayDeque<BeatsBase.Protocol> getDeviceSupportedProtocolQueue(BluetoothDevice bluetoothDevice) {
        ArrayDeque<BeatsBase.Protocol> queue = new ArrayDeque<>();
        if (bluetoothDevice == null) return queue;
        if (bluetoothDevice.getBluetoothClass() == null) return queue;
        if (bluetoothDevice.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER) {
            queue.add(BeatsBase.Protocol.BTP);
        } else {
            queue.addAll(Arrays.asList(BeatsBase.Protocol.values()));
            queue.remove(BeatsBase.Protocol.BTP);
        }
        return queue;
    }

    public void connectListeners(BeatsDevice device, ConnectionListener connectionListener) {
        try {
            // Registered listeners are retained by default.
            connectListeners(device, connectionListener, true);
        } catch (Exception e) {
            // The attempt ends here and the listeners are told of a general error.
            mConnecting = false;
            mConnectionListeners.onError(ConnectionError.GENERAL);
        }
    }

    private void setConnectedDevice(BeatsDevice device) {
        mBeatsDevice = device;
    }

    public void connectListeners(BeatsDevice device, ConnectionListener connectionListener, Boolean retain) {
        if (device == null) {
            return;
        }
        // The listener is registered even when an attempt is running, so it receives that
        // attempt's result.
        addConnectionListener(connectionListener, retain);

        if (mConnecting) {
            // A second caller only waits on the running attempt, and its device argument is
            // ignored.
            return;
        }
        mConnecting = true;

        checkBeatsDevice(device, new ConnectionListener() {
            @Override
            public void onConnected(BeatsDevice device) {
                // The flag is cleared before notifying, so listeners such as the protocol probe
                // can start a new attempt.
                mConnecting = false;
                mConnectionListeners.onConnected(device);
            }

            @Override
            public void onError(ConnectionError connerr) {
                mConnecting = false;
                mConnectionListeners.onError(connerr);
            }
        });
    }

    public void findActiveBeatsDevice(final ProfileSearchListener listener) {
        // Clearing the queue drops profiles left over from an earlier search.
        mProfileQueue.clear();
        mProfileQueue.add(BluetoothProfile.A2DP);
        mProfileQueue.add(BluetoothProfile.HEADSET);
        searchDeviceByProfile(listener);
    }

    private void searchDeviceByProfile(final ProfileSearchListener listener) {
        if (!mProfileQueue.isEmpty()) {
            // poll removes the profile. After A2DP and HEADSET are both used, the next call ends
            // in onNotFound.
            final int profile = mProfileQueue.poll();
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                // The proxy arrives asynchronously in onServiceConnected.
                bluetoothAdapter.getProfileProxy(mContext, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int i, final BluetoothProfile bluetoothProfile) {
                        // Below Android S no connect permission is needed. Without it, the search
                        // ends with onNotFound and the remaining profiles are skipped.
                        if (PermissionChecker.hasBluetoothConnectPermission(mContext) || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            List<BluetoothDevice> devices = bluetoothProfile.getConnectedDevices();
                            BeatsDevice beatsDevice = null;
                            for (BluetoothDevice device : devices) {
                                BeatsDevice candidate = BeatsDeviceStore.getInstance(mContext).getDeviceByAddress(device.getAddress());
                                // The first stored device whose state is not NOT_CONNECTED wins.
                                if (candidate != null && candidate.getConnectionState() != ConnectionState.NOT_CONNECTED) {
                                    beatsDevice = candidate;
                                    break;
                                }
                            }

                            // The proxy is closed before either outcome is reported.
                            bluetoothAdapter.closeProfileProxy(i, bluetoothProfile);

                            if (beatsDevice != null) {
                                listener.onDeviceFound(beatsDevice);
                            } else {
                                searchDeviceByProfile(listener);
                            }
                        } else {
                            bluetoothAdapter.closeProfileProxy(i, bluetoothProfile);
                            listener.onNotFound();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int i) {
                    }
                }, profile);
            } else {
                listener.onNotFound();
            }
        } else {
            listener.onNotFound();
        }
    }

    public BeatsDevice getConnectedDevice() {
        // A device that is set but not ready is reported as null.
        if (mBeatsDevice != null && mBeatsDevice.isReady()) {
            return mBeatsDevice;
        } else {
            return null;
        }
    }
}

/*
 * Tracks which headphone device is active and starts connection attempts. setActiveDevice stamps
 * and stores a device, then builds a StateChangeEvent. notifyDeviceChange passes that event to a
 * coroutine on scope and sends a local refresh broadcast carrying the device's Bluetooth address.
 * handleDeviceChange and connectDevice share the connecting flag, and neither starts an attempt
 * while it is set. handleDeviceChange and dispatchEvent see the active device only through
 * getConnectedDevice. scope, compat and connectionEvent must be assigned before code that reads
 * them runs, or those calls throw.
 */
package com.apple.vienna.v4.application.managers;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LastSeenText;
import kotlin.Lazy;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlin.jvm.internal.Reflection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import unnamed.BluetoothConnectionError;
import unnamed.CircularBuffer;
import unnamed.ClassNames;
import unnamed.ConnectedDevicesCollector;
import unnamed.ConnectionManagerDelegate;
import unnamed.ConnectionManagerHandle;
import unnamed.ConnectionManagerImpl;
import unnamed.ConnectionState;
import unnamed.CoroutineBlock;
import unnamed.CoroutineLauncher;
import unnamed.AppForegroundState;
import unnamed.DebugFlags;
import unnamed.DeviceCatalog;
import unnamed.PairingListener;
import unnamed.SharingManager;
import unnamed.StateChangeEvent;
import unnamed.TransferCallbacks;
import unnamed.ViewActionDispatcher;
import unnamed.WakeLockManager;

public final class ConnectionManager2 implements ConnectionManagerHandle, ConnectionManagerDelegate, ConnectionManagerImpl {
    public Lazy storage;
    public CoroutineScope scope;
    public Context context;
    public WakeLockManager compat;
    public ViewActionDispatcher sensorState;
    /**
     * Set to true when handleDeviceChange or connectDevice starts an attempt; while it is true,
     * both methods return at once without doing anything.
     */
    public boolean connecting;
    public ArrayDeque bluetoothQueue;
    public TransferCallbacks listener;
    public String lastAddress;
    public CircularBuffer deviceFlow;
    public SharedFlow connectionEvent;
    public SharedFlow stateEvent;

    /**
     * Written only by setActiveDevice, and it can hold a device that has since disconnected;
     * getConnectedDevice hides the device in that case.
     */
    public BeatsDeviceApi activeDevice;

    /**
     * Throws UninitializedPropertyAccessException when compat has not been assigned; the throw
     * null after that call is never reached.
     */
    public final WakeLockManager getCompat() {
        WakeLockManager compat1 = compat;
        if (compat1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_compat");
            throw null;
        }
        return compat1;
    }

    /**
     * Ignores a null device and any call made while connecting is set. Otherwise it sets
     * connecting first, then picks one of three paths based on the currently connected device.
     * With no connected device, it falls through to a plain connect of the requested device.
     */
    public final void handleDeviceChange(BeatsDeviceApi device) {
        if (device != null) {
            device.getBluetoothAddress();
        }
        if (device != null && !connecting) {
            connecting = true;
            Context context = this.context;
            TransferCallbacks listener = this.listener;
            device.getBluetoothAddress();
            BeatsDeviceApi connectedDevice = getConnectedDevice();
            if (connectedDevice != null) {
                boolean connected = connectedDevice.isConnected();
                // Cleared when no branch below could take care of the request
                boolean handled = true;
                // Devices are matched by Bluetooth address, not by object identity, and another
                // connected device is disconnected before the requested one connects.
                if (connected && !connectedDevice.getBluetoothAddress().equals(device.getBluetoothAddress())) {
                    // Another device is connected: drop it before connecting the requested one
                    connectedDevice.getBluetoothAddress();
                    device.getBluetoothAddress();
                    BeatsDevice previousDevice;
                    if (connectedDevice instanceof BeatsDevice) {
                        previousDevice = (BeatsDevice) connectedDevice;
                    } else {
                        previousDevice = null;
                    }
                    if (previousDevice != null) {
                        previousDevice.disconnect();
                    }
                    BeatsDevice nextDevice;
                    if (device instanceof BeatsDevice) {
                        nextDevice = (BeatsDevice) device;
                    } else {
                        nextDevice = null;
                    }
                    if (nextDevice != null) {
                        nextDevice.connect(context, listener);
                    } else {
                        // Leaving handled false lets control reach the direct connect at the end
                        // of the method.
                        handled = false;
                    }
                } else if (connectedDevice.isConnected()) {
                    // The requested device is already connected
                    device.toString();
                    BeatsDevice beatsDevice = null;
                    if (connectedDevice instanceof BeatsDevice) {
                        beatsDevice = (BeatsDevice) connectedDevice;
                    }
                    if (beatsDevice != null) {
                        // Registers the listener on the live device and calls onConnected at once,
                        // since no new connection is made that would trigger it.
                        beatsDevice.addConnectionListener(listener);
                    }
                    listener.onConnected(connectedDevice);
                } else {
                    // getConnectedDevice already required isConnected, so this branch runs only if
                    // the device reports disconnected between the two checks.
                    connectedDevice.getBluetoothAddress();
                    device.getBluetoothAddress();
                    BeatsDevice nextDevice;
                    if (device instanceof BeatsDevice) {
                        nextDevice = (BeatsDevice) device;
                    } else {
                        nextDevice = null;
                    }
                    if (nextDevice != null) {
                        nextDevice.connect(context, listener);
                    } else {
                        handled = false;
                    }
                }
                if (handled) {
                    return;
                }
            }
            // Reached when no device is connected, or when no branch above handled the request.
            device.getBluetoothAddress();
            if (device instanceof BeatsDevice) {
                ((BeatsDevice) device).connect(context, listener);
            }
        }
    }

    /**
     * stateChangeEvent must be non-null, because its device field is read below. The event goes to
     * a coroutine on scope, which must already be set. The refresh broadcast follows only when the
     * event names a device; the NOT_CONNECTED events built by setActiveDevice carry none, so they
     * send no broadcast.
     */
    public final void notifyDeviceChange(StateChangeEvent stateChangeEvent) {
        Objects.toString(stateChangeEvent);
        CoroutineScope coroutineScope2 = scope;
        if (coroutineScope2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_scope");
            throw null;
        }
        CoroutineLauncher.launch(coroutineScope2, null, null, new CoroutineBlock(this, stateChangeEvent, null, 6), 3);
        BeatsDeviceApi device = stateChangeEvent.device;
        if (device != null) {
            Intent intent = new Intent("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION");
            intent.putExtra("bluetooth_address", device.getBluetoothAddress());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Forwards the error only when str matches the connected device's address and that device is a
     * BeatsDevice; any other address is ignored. str must be non-null, because equals is called on
     * it.
     */
    public final void dispatchEvent(BluetoothConnectionError bluetoothConnectionError, String str) {
        BeatsDeviceApi connectedDevice = getConnectedDevice();
        if (connectedDevice != null) {
            if (str.equals(connectedDevice.getBluetoothAddress())) {
                // getConnectedDevice is read a second time here, so a device that disconnected
                // after the first read gives null and the error is dropped.
                BeatsDeviceApi currentDevice = getConnectedDevice();
                BeatsDevice beatsDevice;
                if (currentDevice instanceof BeatsDevice) {
                    beatsDevice = (BeatsDevice) currentDevice;
                } else {
                    beatsDevice = null;
                }
                if (beatsDevice != null) {
                    beatsDevice.handleError(bluetoothConnectionError);
                    return;
                }
            } else {
                connectedDevice.getBluetoothAddress();
            }
        }
    }

    /**
     * Returns activeDevice only while it reports connected, so every caller gets null for a stored
     * device that has disconnected.
     */
    public final BeatsDeviceApi getConnectedDevice() {
        BeatsDeviceApi device = activeDevice;
        if (device != null && device.isConnected()) {
            Objects.toString(activeDevice);
            return activeDevice;
        }
        return null;
    }

    /**
     * Throws UninitializedPropertyAccessException when connectionEvent has not been assigned yet.
     */
    public final SharedFlow getConnectionEvent() {
        SharedFlow sessionDispatcher = connectionEvent;
        if (sessionDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionEvent");
            throw null;
        }
        return sessionDispatcher;
    }

    /** The device state changes notifyDeviceChange emits, for the monitor ViennaApp sets up. */
    public final Flow connectionEvents() {
        return deviceFlow;
    }

    /**
     * Asks the Bluetooth adapter for a profile proxy of type i and hands it a
     * ConnectedDevicesCollector. The collector holds this manager, a new empty list, the
     * BluetoothManager and the consumer. With no adapter, nothing is requested and this method
     * never passes the consumer on.
     */
    public final void getBluetoothProfile(int i, Consumer consumer) {
        ArrayList list = new ArrayList<>();
        Context context = this.context;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        if (adapter != null) {
            ConnectedDevicesCollector connectedDevicesCollector = new ConnectedDevicesCollector();
            connectedDevicesCollector.connectionManager = this;
            connectedDevicesCollector.devices = list;
            connectedDevicesCollector.bluetoothManager = bluetoothManager;
            connectedDevicesCollector.callback = consumer;
            // The store-store fence keeps the field writes above from being reordered after the
            // collector is handed to getProfileProxy, whose callback can read those fields from
            // another thread.
            VarHandle.storeStoreFence();
            adapter.getProfileProxy(context, connectedDevicesCollector, i);
        }
    }

    /**
     * Removes the first adapter type from deviceList, so the list is mutated, and the pairing
     * listener keeps the remainder. With an empty list, no connection starts and connecting stays
     * clear.
     */
    public final void connectDevice(BluetoothDevice bluetoothDevice, ArrayDeque deviceList) {
        if (!connecting) {
            BeatsBase.AdapterType adapterType =
                    (BeatsBase.AdapterType) (deviceList.isEmpty() ? null : deviceList.removeFirst());
            if (adapterType != null) {
                connecting = true;
                adapterType.toString();
                // The new device is built from the remote address and the adapter type just taken
                // from the front of the queue.
                BeatsDevice beatsDevice = new BeatsDevice(bluetoothDevice.getAddress(), adapterType);
                Context context2 = context;
                PairingListener pairingListener = new PairingListener();
                pairingListener.connectionManager = this;
                pairingListener.deviceType = adapterType;
                pairingListener.pendingDevices = deviceList;
                pairingListener.bluetoothDevice = bluetoothDevice;
                // The same fence as in getBluetoothProfile publishes the listener's fields before
                // connect receives it.
                VarHandle.storeStoreFence();
                beatsDevice.connect(context2, pairingListener);
            }
        }
    }

    /**
     * Stamps the current time on a non-null device, stores it as activeDevice, logs its product
     * name or the device itself, and then reports the change. A device that is connected and is
     * the active source produces CONNECTED with that device. A null device, or one failing either
     * check, produces NOT_CONNECTED with no device and a GENERAL error.
     */
    public final void setActiveDevice(BeatsDeviceApi device) {
        if (device != null) {
            device.setDisconnectionTime(new Date().getTime());
        }
        Object productName;
        if (device == null || (productName = device.getProductName()) == null) {
            productName = device;
        }
        Objects.toString(productName);
        activeDevice = device;
        StateChangeEvent stateChangeEvent;
        if (device != null && device.isConnected() && device.isActiveSource()) {
            stateChangeEvent = new StateChangeEvent(
                    ConnectionState.CONNECTED,
                    device,
                    null,
                    4
            );
        } else {
            BluetoothConnectionError error = BluetoothConnectionError.GENERAL;
            stateChangeEvent = new StateChangeEvent(
                    ConnectionState.NOT_CONNECTED,
                    null,
                    error,
                    2
            );
        }
        notifyDeviceChange(stateChangeEvent);
    }

    /**
     * Looks up the device for the given address and acts only if it has the SHARING feature.
     * Sharing is disconnected unless the top activity is one of the four screens listed.
     */
    public static void disconnectSharingIfNeeded(Context context, String str) {
        BeatsDeviceApi device = DeviceCatalog.create(context).getDevice(str);
        if (device != null && device.containsFeature(BeatsDevice.Feature.SHARING)) {
            // Screens during which sharing is left alone
            List screens = CollectionsKt.listOf(new String[]{
                    ClassNames.nameOf(Reflection.getOrCreateKotlinClass(FirmwareUpdateActivity.class)),
                    ClassNames.nameOf(Reflection.getOrCreateKotlinClass(ReleaseNotesActivity.class)),
                    ClassNames.nameOf(Reflection.getOrCreateKotlinClass(FindMyBeatsActivity.class)),
                    ClassNames.nameOf(Reflection.getOrCreateKotlinClass(AllSetFirmwareUpdateActivity.class))
            });
            DebugFlags debugFlags = DebugFlags.INSTANCE;
            // With FirmwareUpdateActivity on top, nothing happens; with any name not in the list,
            // including null, sharing is disconnected by the device's own address.
            if (!CollectionsKt.contains(screens, AppForegroundState.topActivityName)) {
                SharingManager.getInstance(context).disconnectSharing(device.getBluetoothAddress());
            }
        }
    }
}

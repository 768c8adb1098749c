/*
 * Background work that brings a Bluetooth device into the app's device handling. If the work
 * intent carries a BluetoothDevice extra, that device is checked directly. Otherwise a profile
 * proxy is requested, and an AddDeviceConsumer carries on asynchronously with the optional exempt
 * address. addDeviceIfNeeded skips the device that is already connected. It connects devices the
 * device repository does not know, and for known devices whose address differs from the exempt one
 * it switches the connection manager to the stored device.
 */
package com.apple.vienna.v4.interaction.system.services;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

import unnamed.ConnectionManagerHandle;
import unnamed.AddDeviceConsumer;
import unnamed.CoroutineLauncher;
import unnamed.ThrowingHelper;
import unnamed.ModuleDispatcher;
import unnamed.DeviceFetcher;
import unnamed.DeviceCatalog;
import unnamed.DeviceRepository;
import unnamed.CardSettings;
import unnamed.AdapterHelper;
import unnamed.ColorFilter3;
import androidx.core.app.JobIntentService;

public class AutomaticallyAddJobIntentService extends JobIntentService {
    public static final int defaultFlags = 0;
    /** The id its work is enqueued and stopped under. */
    public static final int jobId = 3007;
    public Iterator pendingDevices;
    /**
     * Filled on the first work item from ColorFilter3.getInstance and reused for later items.
     */
    public CardSettings connectionRepository;

    @Override
    public final void onHandleWork(Intent intent) {
        if (this.connectionRepository == null) {
            CardSettings cardSettings = CardSettings.settings;
            this.connectionRepository = ColorFilter3.getInstance(this);
        }
        if (intent != null) {
            BluetoothDevice device = null;
            String exemptAddress = null;
            if (intent.getExtras() != null) {
                // Both extras are read only when the intent has a bundle; otherwise device and
                // exemptAddress stay null.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getExtras().getParcelable("android.bluetooth.BluetoothDevice");
                exemptAddress = intent.getStringExtra("exempt_bt_address");
                device = bluetoothDevice;
            }
            if (device != null) {
                // The intent's exempt extra is used only on the proxy path, so this direct path
                // passes an empty exempt address instead.
                addDeviceIfNeeded(device, "");
                return;
            }
            ConnectionManagerHandle handle = ConnectionManager.getInstance(getApplicationContext());
            // Continuation for the profile request. It carries this service and the exempt
            // address, which may be null, into the asynchronous callback.
            AddDeviceConsumer em1 = new AddDeviceConsumer(0);
            em1.target = this;
            em1.argument = exemptAddress;
            VarHandle.storeStoreFence();
            ((ConnectionManager2) handle).getBluetoothProfile(2, em1);
            return;
        }
        // A null intent stops the service under its job id.
        stopSelf(3007);
    }

    public final void addDeviceIfNeeded(BluetoothDevice bluetoothDevice, String exemptAddress) {
        bluetoothDevice.getAddress();
        ConnectionManager2 connectionManager2 = (ConnectionManager2) ConnectionManager.getInstance(getApplicationContext());
        BeatsDeviceApi connectedDevice = connectionManager2.getConnectedDevice();
        // The device is already the active one, so there is nothing to add or switch.
        if (connectedDevice != null && bluetoothDevice.getAddress().equals(connectedDevice.getBluetoothAddress())) {
            return;
        }
        DeviceRepository deviceCatalog = DeviceCatalog.create(getApplicationContext());
        String address = bluetoothDevice.getAddress();
        address.getClass();
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Blocks this worker thread while DeviceFetcher runs on the IO dispatcher. A false result
        // takes the connect branch; a true result takes the known-device branch.
        if (!((Boolean) CoroutineLauncher.runBlocking(Dispatchers.getIO(), new DeviceFetcher(deviceCatalog, address, null, 0))).booleanValue()) {
            AdapterHelper adapterHelper = connectionManager2.getCompat().createHelper();
            adapterHelper.callback = new ModuleDispatcher(1);
            ThrowingHelper callback = new ThrowingHelper(15);
            VarHandle.storeStoreFence();
            adapterHelper.register(callback);
            // Adapter types to try. The list stays empty when the device reports no Bluetooth
            // class.
            ArrayDeque adapterTypes = new ArrayDeque();
            BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
            if (bluetoothClass != null) {
                // 1044 is the audio/video loudspeaker device class
                if (bluetoothClass.getDeviceClass() == 1044) {
                    // Loudspeakers try only B2P and then BTP, in that order; every other class
                    // gets all adapter types except BTP.
                    adapterTypes.addLast(BeatsBase.AdapterType.B2P);
                    adapterTypes.addLast(BeatsBase.AdapterType.BTP);
                } else {
                    CollectionsKt.addAll(adapterTypes, BeatsBase.AdapterType.values());
                    adapterTypes.remove(BeatsBase.AdapterType.BTP);
                }
            }
            connectionManager2.connectDevice(bluetoothDevice, adapterTypes);
        } else if (!bluetoothDevice.getAddress().equals(exemptAddress)) {
            AdapterHelper adapterHelper = connectionManager2.getCompat().createHelper();
            ThrowingHelper callback = new ThrowingHelper(14);
            VarHandle.storeStoreFence();
            adapterHelper.register(callback);
            connectionManager2.handleDeviceChange(deviceCatalog.getDevice(bluetoothDevice.getAddress()));
        }
    }
}

/*
 * Reacts to Bluetooth broadcasts on behalf of a DeviceConnector, whose fields it reads and changes
 * as shared pairing state. Kind 0 watches discovery: when the target address is found, it stops
 * discovery, swaps itself for the connector's profile receiver, and requests a bond. When
 * discovery finishes instead, it settles the attempt as failed or reported. The other kinds follow
 * bond-state and A2DP connection changes for the target device. They start post-pairing work,
 * retry a failed bond once, subscribe once the audio profile connects, or hand failures back to
 * the connector.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceConnector;

import java.lang.invoke.VarHandle;
import java.util.Objects;

// kind 0 handles discovery results; other kinds handle bonding and A2DP connection changes
public final class BluetoothEventReceiver extends BroadcastReceiver {
    /**
     * Selects which branch of onReceive runs; it is fixed at construction.
     */
    public final int kind;
    /**
     * Connector whose target address, attempt counter, flags and receivers this receiver reads and
     * updates.
     */
    public final DeviceConnector connector;

    public BluetoothEventReceiver(final DeviceConnector connector, final int kind) {
        super();
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            default: {
                if (!intent.getAction().equals("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")) {
                    if (!intent.getAction().equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                        break;
                    }
                    // Broadcasts without a device extra are ignored.
                    final BluetoothDevice bluetoothDevice = intent.<BluetoothDevice>getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (bluetoothDevice == null) {
                        final int logPriority = DeviceConnector.LOG_PRIORITY;
                        break;
                    }
                    // A device other than the target is logged and not processed further.
                    if (this.connector.targetAddress != null && !bluetoothDevice.getAddress().equals(this.connector.targetAddress)) {
                        final int logPriority = DeviceConnector.LOG_PRIORITY;
                        bluetoothDevice.getAddress();
                        break;
                    }
                    // The values are the platform bond states: 12 bonded, 10 none, 11 bonding.
                    switch (bluetoothDevice.getBondState()) {
                        case 12: {
                            // Post-pairing work starts only when a device object already exists;
                            // otherwise the bonded event is only logged.
                            if (this.connector.connectedDevice != null) {
                                final int logPriority = DeviceConnector.LOG_PRIORITY;
                                final DeviceConnector connector = this.connector;
                                connector.attempts = 0;
                                connector.pairedNotified = true;
                                connector.bondRequested = true;
                                final DispatchRunnable dispatchRunnable = new DispatchRunnable(0);
                                dispatchRunnable.target = this;
                                dispatchRunnable.argument = context;
                                // Orders the runnable's field writes before it is handed to the
                                // new thread.
                                VarHandle.storeStoreFence();
                                new Thread(dispatchRunnable).start();
                                break;
                            }
                            final int logPriority = DeviceConnector.LOG_PRIORITY;
                            break;
                        }
                        case 10: {
                            final int logPriority = DeviceConnector.LOG_PRIORITY;
                            final DeviceConnector connector = this.connector;
                            final int attempts = connector.attempts;
                            final boolean retryInProgress = connector.retryInProgress;
                            final String targetAddress = connector.targetAddress;
                            // The counter is raised before the check, so only the first failure
                            // retries: with attempts 0 it becomes 1 and 1 < 2 takes the retry
                            // path, while with attempts 1 it becomes 2 and the connector gives up.
                            connector.attempts = attempts + 1;
                            if (attempts + 1 < 2 && !retryInProgress && targetAddress != null) {
                                // Companion-associated addresses are re-bonded directly. Otherwise
                                // any live pairing thread started for a requested bond is
                                // interrupted, and a failed bond result is reported.
                                if (CompanionDeviceRegistry.isAssociatedAddress(targetAddress)) {
                                    connector.bluetoothAdapter.getRemoteDevice(connector.targetAddress).createBond();
                                    break;
                                }
                                Objects.toString(connector.pairingThread);
                                if (connector.bondRequested) {
                                    final Thread pairingThread = connector.pairingThread;
                                    if (pairingThread != null && pairingThread.isAlive()) {
                                        connector.pairingThread.interrupt();
                                    }
                                }
                                connector.reportBondResult(false, bluetoothDevice);
                                break;
                            }
                            // Once retries are used up, or a retry is already running, or no
                            // target is set, this receiver stops listening before the connector
                            // handles the failure.
                            connector.unregisterReceiver(this);
                            connector.handleConnectFailure();
                            break;
                        }
                        case 11: {
                            final int logPriority = DeviceConnector.LOG_PRIORITY;
                            break;
                        }
                        // Any bond state other than bonded, none or bonding is treated as a
                        // connection failure.
                        default: {
                            final int logPriority = DeviceConnector.LOG_PRIORITY;
                            String.format("unexpected bond state: got %d, expected %d", bluetoothDevice.getBondState(), 12);
                            this.connector.unregisterReceiver(this);
                            this.connector.handleConnectFailure();
                            break;
                        }
                    }
                    break;
                }
                else {
                    final BluetoothDevice bluetoothDevice2 = intent.<BluetoothDevice>getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    if (bluetoothDevice2 == null) {
                        final int logPriority = DeviceConnector.LOG_PRIORITY;
                        break;
                    }
                    if (this.connector.targetAddress != null && !bluetoothDevice2.getAddress().equals(this.connector.targetAddress)) {
                        final int logPriority = DeviceConnector.LOG_PRIORITY;
                        bluetoothDevice2.getAddress();
                        break;
                    }
                    final int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                    final int intExtra2 = intent.getIntExtra("android.bluetooth.profile.extra.PREVIOUS_STATE", -1);
                    final int logPriority = DeviceConnector.LOG_PRIORITY;
                    intent.getAction();
                    // Only a transition from connecting (1) to connected (2) counts; other profile
                    // state changes are logged and ignored.
                    if (intExtra2 == 1 && intExtra == 2) {
                        this.connector.bondRequested = false;
                        if (this.connector.connectedDevice != null) {
                            // The existing-subscription check keeps the connector registered with
                            // at most one helper.
                            if (this.connector.subscription == null) {
                                final AdapterHelper wb = ((ConnectionManager2) this.connector.connectionManager).getCompat().createHelper();
                                final DelegatingCallback delegatingCallback = new DelegatingCallback(1);
                                delegatingCallback.target = this;
                                VarHandle.storeStoreFence();
                                wb.register(delegatingCallback);
                                this.connector.subscription = wb;
                            }
                        }
                    }
                    break;
                }
            }
            case 0: {
                if ("android.bluetooth.device.action.FOUND".equals(intent.getAction())) {
                    // Devices found with other addresses are ignored, and discovery keeps running.
                    if (((BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE")).getAddress().equals(this.connector.targetAddress)) {
                        this.connector.bluetoothAdapter.cancelDiscovery();
                        // This discovery receiver is swapped for the profile receiver before the
                        // bond is requested, so bond and A2DP events for the new bond are caught.
                        this.connector.unregisterReceiver(this);
                        final IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
                        this.connector.registerReceiver(this.connector.profileReceiver, intentFilter);
                        final int logPriority = DeviceConnector.LOG_PRIORITY;
                        this.connector.attempts = 0;
                        this.connector.bluetoothAdapter.getRemoteDevice(this.connector.targetAddress).createBond();
                    }
                }
                else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(intent.getAction())) {
                    final int logPriority = DeviceConnector.LOG_PRIORITY;
                    this.connector.connected = true;
                    if (this.connector.connectThread != null) {
                        this.connector.connectThread.interrupt();
                    }
                    // An IllegalArgumentException from unregistering is swallowed, so a receiver
                    // that is already gone does not stop the rest of the cleanup.
                    try {
                        this.connector.unregisterReceiver(this.connector.discoveryReceiver);
                    }
                    catch (IllegalArgumentException ex) {}
                    // With no connected device at the end of discovery, the attempt fails.
                    // Otherwise a general error is dispatched with the device address and
                    // subscriptions are disposed.
                    if (this.connector.connectedDevice == null || !this.connector.connectedDevice.isConnected()) {
                        this.connector.handleConnectFailure();
                        break;
                    }
                    ((ConnectionManager2) this.connector.connectionManager).dispatchEvent(BluetoothConnectionError.GENERAL, this.connector.connectedDevice.getBluetoothAddress());
                    this.connector.disposeSubscriptions();
                    break;
                }
                break;
            }
        }
    }
}

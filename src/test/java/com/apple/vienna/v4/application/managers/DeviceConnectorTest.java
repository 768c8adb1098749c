/*
 * Drives the connector's bond-state receiver and its connection-state handler directly under
 * Robolectric. The connector's target address, attempt count and subscription are set by hand
 * instead of by a connect job. Bond losses are made through the shadow of a remote device. The
 * receiver is called through onReceive on the test thread, so its effects can be checked right
 * after the call.
 */
package com.apple.vienna.v4.application.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;

import com.apple.beats.BeatsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import kotlinx.coroutines.flow.FlowKt;
import unnamed.AdapterHelper;
import unnamed.ConnectionState;
import unnamed.StateChangeEvent;

/** The connect job's bond-loss rule: a second lost bond for the target gives up the attempt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceConnectorTest {
    @Test
    public void secondLostBondUnregistersTheProfileReceiverAndFailsTheAttempt() {
        Application application = RuntimeEnvironment.getApplication();
        DeviceConnector connector = new DeviceConnector(application);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // The intent carries only the device, so the lost bond is set on the device itself.
        Shadows.shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        connector.targetAddress = device.getAddress();
        // Starting at 1 makes this broadcast the second loss for the target: the count goes to 2
        // and the attempt is given up.
        connector.attempts = 1;
        // A subscription over an empty flow gives the test a non-null value whose clearing shows
        // the attempt was torn down.
        connector.subscription = new AdapterHelper(FlowKt.emptyFlow());
        // Registering through the connector lists the receiver in registeredReceivers, so its
        // removal can be checked afterwards.
        connector.registerReceiver(connector.profileReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        connector.profileReceiver.onReceive(application, intent);

        assertEquals(2, connector.attempts);
        assertFalse(connector.registeredReceivers.contains(connector.profileReceiver));
        assertNull(connector.subscription);
    }

    @Test
    public void anotherDevicesLostBondLeavesTheTargetsAttempt() {
        Application application = RuntimeEnvironment.getApplication();
        DeviceConnector connector = new DeviceConnector(application);
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        // Here the lost bond belongs to a device other than the target.
        Shadows.shadowOf(other).setBondState(BluetoothDevice.BOND_NONE);
        connector.targetAddress = "00:11:22:33:44:55";
        connector.attempts = 1;
        connector.registerReceiver(connector.profileReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));

        connector.profileReceiver.onReceive(application,
                new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));

        assertEquals(1, connector.attempts);
        assertTrue(connector.registeredReceivers.contains(connector.profileReceiver));
    }

    @Test
    public void aDisconnectWhileNoDeviceIsTrackedIsNoFailure() {
        DeviceConnector connector = new DeviceConnector(RuntimeEnvironment.getApplication());
        connector.targetAddress = "00:11:22:33:44:55";
        BeatsDevice other = new BeatsDevice("00:11:22:33:44:66", BeatsBase.AdapterType.BCD);
        // A not-connected event naming another device, while no device is tracked, neither clears
        // the target nor counts an attempt, which stays at its starting 0.
        DeviceConnector.onConnectionStateChanged(connector, new StateChangeEvent(ConnectionState.NOT_CONNECTED, other, null, 4));
        assertEquals("00:11:22:33:44:55", connector.targetAddress);
        assertEquals(0, connector.attempts);
    }
}

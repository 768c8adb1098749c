/*
 * Reacts to A2DP connection-state broadcasts, but only while connection handling is enabled in the
 * app container. On a disconnect it marks the stored device record as not connected, refreshes the
 * status notifier and cancels that address's battery notification. Unless the firmware manager
 * reports an update in progress, a connect then queues a job on the automatic-add service unless
 * the current foreground screen suppresses it. A disconnect in that same case unblocks
 * notifications, records the disconnection time and clears the listener of the matching connected
 * device. All of this shares static state through FeatureFlags, ConnectionHistory and the manager
 * singletons.
 */
package com.apple.vienna.v3.receivers;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import autoadd.ConnectionHistory;

import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.managers.FirmwareManager;
import com.apple.vienna.v3.presentation.add.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v3.presentation.appupdate.AppUpdatedActivity;
import com.apple.vienna.v3.presentation.beats.partner.CreatePartnerModeActivity;
import com.apple.vienna.v3.presentation.connected.ConnectedBeatsActivity;
import com.apple.vienna.v3.presentation.location.LocationPermissionActivity;
import com.apple.vienna.v3.presentation.network.NoNetworkAvailable;
import com.apple.vienna.v3.presentation.settings.SettingsActivity;
import com.apple.vienna.v3.presentation.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v3.presentation.update.FirmwareUpdateActivity;
import com.apple.vienna.v3.presentation.update.ReleaseNotesActivity;
import com.apple.vienna.v3.service.AutomaticallyAddJobIntentService;

import connection.ConnectionState;

import events.DeviceUpdateBus;

import lifecycle.FeatureFlags;

import notification.BeatsNotificationHelper;

import prefs.AppContainer;

import status.DeviceStatusNotifier;

import store.BeatsDeviceStore;

import java.util.Arrays;

/**
 * Handles A2DP connection-state broadcasts. Nothing happens unless connection handling is enabled
 * in AppContainer.
 */
public class DeviceConnectedBroadcastReceiver extends BroadcastReceiver {

    /**
     * Class names of screens that stop a connect from queuing the automatic-add job while the app
     * is in the foreground. They are matched by exact string equality with
     * FeatureFlags.currentActivityName.
     */
    public static final String[] ignoredActivities = {
            LocationPermissionActivity.class.getName(),
            AppUpdatedActivity.class.getName(),
            ConnectedBeatsActivity.class.getName(),
            NoNetworkToAddPillActivity.class.getName(),
            CreatePartnerModeActivity.class.getName(),
            FirmwareUpdateActivity.class.getName(),
            AllSetFirmwareUpdateActivity.class.getName(),
            ReleaseNotesActivity.class.getName(),
            NoNetworkAvailable.class.getName(),
            CreatePartnerModeActivity.class.getName()

    };

    public DeviceConnectedBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts true and is cleared only by the foreground-screen check on a connect.
        boolean showNotification = true;
        String intentAction = intent.getAction();
        // checking the device
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        boolean connectionHandlingEnabled = AppContainer.getInstance(context).isConnectionHandlingEnabled();
        // reaction to the device change
        if (connectionHandlingEnabled && BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(intentAction)) {
            // Missing state yields -1, which equals neither STATE_CONNECTED nor
            // STATE_DISCONNECTED. In that case only the firmware manager is fetched and nothing
            // else happens.
            int connectionState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            if(connectionState==BluetoothA2dp.STATE_DISCONNECTED) {
                String deviceAddress = device.getAddress();
                BeatsDeviceStore beatsDeviceStore = new BeatsDeviceStore(context.getApplicationContext());
                // The record is looked up by Bluetooth address. For an unknown address the state
                // change is skipped, but the notifier refresh and the battery-notification cancel
                // still run.
                BeatsDevice beatsDevice = beatsDeviceStore.getDevice(deviceAddress);
                DeviceStatusNotifier.Companion.refresh(context);

                if(beatsDevice != null) {
                    // The record is updated, saved, notified and announced only when it is not
                    // already NOT_CONNECTED, so a repeated disconnect broadcast causes no second
                    // update. The record is saved before any notification goes out.
                    if (beatsDevice.getConnectionState() != ConnectionState.NOT_CONNECTED) {
                        beatsDevice.setConnectionState(ConnectionState.NOT_CONNECTED);
                        beatsDeviceStore.updateDevice(beatsDevice);
                        beatsDevice.notifyConnectionStateChanged(context);
                        DeviceStatusNotifier.Companion.update(context, beatsDevice.getSerialNumber(), true);
                        DeviceUpdateBus.INSTANCE.notifyDevicesChanged();
                    }
                }
                BeatsNotificationHelper beatsNotificationHelper = new BeatsNotificationHelper(context);
                // Runs on every disconnect, whether or not the address was found in the store.
                beatsNotificationHelper.cancelNotification(deviceAddress, "beats_battery_tag");
            }
            FirmwareManager firmwareManager = FirmwareManager.getInstance(context);
            // All connect and disconnect follow-up below is skipped while the firmware manager
            // reports an update in progress.
            if(!firmwareManager.updateInProgress) {
                if (connectionState == BluetoothA2dp.STATE_CONNECTED) {
                    BeatsDevice currentDevice = ConnectionManager.getInstance(context).getConnectedDevice();
                    // The job is suppressed only when the app is in the foreground and either the
                    // current screen is in ignoredActivities, or the connected device has
                    // AMPLIFY_MODE and the current screen is SettingsActivity. For example, a
                    // connect while the app is in the background always queues the job.
                    if (FeatureFlags.appInForeground && (Arrays.asList(ignoredActivities).contains(FeatureFlags.currentActivityName) ||
                            (currentDevice != null && currentDevice.hasFeature(BeatsDevice.Feature.AMPLIFY_MODE) &&
                                    FeatureFlags.currentActivityName.equals(SettingsActivity.class.getName())))) {
                        showNotification = false;
                        String.format("current activity %s prevents showing notification", FeatureFlags.currentActivityName);
                    } else {
                        String.format("notification allowed", FeatureFlags.currentActivityName);
                    }

                    if(showNotification) {
                        Intent i = new Intent();
                        // The service receives only the Bluetooth device, under this extra key.
                        i.putExtra("android.bluetooth.BluetoothDevice", device);
                        AutomaticallyAddJobIntentService.enqueue(context, i);
                    }
                } else if(connectionState == BluetoothA2dp.STATE_DISCONNECTED) {
                    // We allow showing notification
                    String deviceAddress = device.getAddress();
                    // The notification block flag is reset, and the disconnected address is mapped
                    // to the current time in milliseconds.
                    ConnectionHistory.notificationBlocked = false;
                    // Update the map (Store the last disconnection time for later reference)
                    ConnectionHistory.lastDisconnectionTimes.put(deviceAddress, System.currentTimeMillis());

                    // Clear the connection listener
                    String bluetoothAddress = device.getAddress();
                    ConnectionManager connectionManager = ConnectionManager.getInstance(context);
                    BeatsDevice otaBeatsDevice = connectionManager.getConnectedDevice();
                    // The listener is cleared only when the currently connected device has the
                    // same address as the one that disconnected. A null connected device or a
                    // different address leaves the listener in place.
                    if (otaBeatsDevice != null &&
                            otaBeatsDevice.getBluetoothAddress().equals(bluetoothAddress)) {
                        otaBeatsDevice.replaceConnectionListener(null);
                    }
                }
            } else {
                boolean updateInProgress = FirmwareManager.getInstance(context).updateInProgress;
            }
        }
    }
}

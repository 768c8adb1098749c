/*
 * Bound service that runs BLE scanning for Beats devices and listens for in-app connect results.
 * onCreate builds a ConnectionViewModel whose collaborators are created lazily, makes it the scan
 * manager's listener, and registers the connection receiver. onBind reads an optional product
 * filter from the bind intent and starts scanning with it. onDestroy stops scanning, clears a
 * pending found-device notification, schedules a widget refresh and unregisters the receiver.
 * config is set only in onCreate, which the platform runs before onBind and onDestroy.
 */
package com.apple.vienna.v4.interaction.system.services;

import kotlin.Lazy;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.IBinder;

import com.apple.vienna.v4.application.managers.BatteryStatus;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdatedActivity;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

import unnamed.DeviceStatus;
import unnamed.LazyFactory;
import unnamed.BleScanManager;
import unnamed.BeatsBudConnector;
import unnamed.ViewGroupHelper;
import unnamed.LazyInitializer;
import unnamed.LazyMode;
import unnamed.BeatsWidgetUpdater;
import unnamed.AppState;
import unnamed.BeatsConnectionReceiver;
import unnamed.ConnectionViewModel;

public class BeatsBudService extends Service {
    /**
     * Created in the constructor with a back reference to this service. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    public final BeatsConnectionReceiver receiver;
    public static final List activityNames = Arrays.asList(new String[]{ReleaseNotesActivity.class.getName(), FirmwareUpdateActivity.class.getName(), AllSetFirmwareUpdateActivity.class.getName(), AppUpdatedActivity.class.getName(), ConnectedBeatsActivity.class.getName(), NoNetworkToAddPillActivity.class.getName(), CreatePartnerModeActivity.class.getName(), NoNetworkAvailable.class.getName(), CreatePartnerModeActivity.class.getName()});
    /**
     * The same Binder goes to every client; the product filter comes in through the bind intent,
     * not through this binder.
     */
    public final Binder binder = new Binder();
    /**
     * Holds the scan manager and the other lazy collaborators; null until onCreate runs.
     */
    public ConnectionViewModel config;

    public BeatsBudService() {
        BeatsConnectionReceiver connectionReceiver = new BeatsConnectionReceiver();
        connectionReceiver.budService = this;
        "vienna_".concat(BeatsConnectionReceiver.class.getSimpleName());
        VarHandle.storeStoreFence();
        this.receiver = connectionReceiver;
    }

    public IBinder onBind(Intent intent) {
        // Without extras, binding neither changes the filter nor starts a scan.
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            ConnectionViewModel config2 = this.config;
            config2.getClass();
            Lazy scanManagerLazy = config2.scanManagerLazy;
            // -1 when the key is absent, and -1 is then stored as the filter like any other value.
            int productFilter = extras.getInt(config2.extraKey, -1);
            BleScanManager scanManager = (BleScanManager) scanManagerLazy.getValue();
            scanManager.getClass();
            if (productFilter != -1) {
                String.format("%04X", Integer.valueOf(productFilter));
            }
            // Restart an active scan only when the product filter changes
            if (!BleScanManager.scanning || BleScanManager.productFilterId == productFilter) {
                // The scanner is idle or the filter is unchanged: the new value is stored, and the
                // startScanning call below begins the scan.
                BleScanManager.productFilterId = productFilter;
            } else {
                // A scan is running with a different filter, e.g. -1 while binding with 9728. It
                // is stopped and restarted so the new filter takes effect.
                BleScanManager.productFilterId = productFilter;
                scanManager.stopScanning();
                scanManager.startScanning();
            }
            ((BleScanManager) scanManagerLazy.getValue()).startScanning();
        }
        return this.binder;
    }

    public void onCreate() {
        super.onCreate();
        // defaultProductId, extraKey and the tag are fixed here, once per service instance.
        ConnectionViewModel config2 = new ConnectionViewModel();
        config2.tag = "vienna_".concat(ConnectionViewModel.class.getSimpleName());
        config2.defaultProductId = 9728;
        config2.extraKey = "EXTRA_PRODUCT_FILTER";
        // Each collaborator is wrapped in a synchronized lazy, so it is created at most once, on
        // its first getValue, even when threads race.
        config2.scanManagerLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(8));
        config2.connectionManagerLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(9));
        config2.connectorLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(22));
        config2.settingsLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(11));
        config2.cardSettingsState = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(12));
        config2.connector = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(23));
        config2.contextFlow = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(14));
        ((BleScanManager) config2.scanManagerLazy.getValue()).listener = config2;
        // Making the view model the listener just above already forces the scan manager to be
        // created during onCreate. This fence publishes the view model's fields before config
        // exposes it.
        VarHandle.storeStoreFence();
        this.config = config2;
        BeatsConnectionReceiver connectionReceiver = this.receiver;
        connectionReceiver.getClass();
        // Only the connect and failed-connect actions reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT");
        intentFilter.addAction("com.apple.vienna.BeatsBudService.ACTION_FAILED_CONNECT");
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED, so these actions are only accepted from within the app.
        registerReceiver(connectionReceiver, intentFilter, 4);
    }

    public void onDestroy() {
        super.onDestroy();
        // Scanning is stopped first; this goes through the same lazy scan manager that onCreate
        // already created.
        ConnectionViewModel config2 = this.config;
        ((BleScanManager) config2.scanManagerLazy.getValue()).stopScanning();
        // A non-null device status means a found-device notification may be showing. It is
        // cancelled by the beats_found_tag tag with the hash of the device address as its id, the
        // pair used for that notification.
        DeviceStatus deviceStatus = config2.deviceStatusRef;
        if (deviceStatus != null) {
            BeatsBudConnector connector = config2.getConnector();
            connector.getClass();
            BeatsNotificationManager beatsNotificationManager = (BeatsNotificationManager) connector.beatsManager.getValue();
            String addr = deviceStatus.address;
            addr.getClass();
            beatsNotificationManager.getClass();
            ViewGroupHelper notificationHelper = beatsNotificationManager.notificationHelper;
            int hashCode = addr.hashCode();
            notificationHelper.getClass();
            ((NotificationManager) notificationHelper.pending).cancel("beats_found_tag", hashCode);
            // Once the notification is cancelled, releaseDevice is called with no device.
            BatteryStatus.releaseDevice(null);
        }
        BeatsBudConnector connector2 = config2.getConnector();
        connector2.getClass();
        BeatsWidgetUpdater widgetUpdater = AppState.lock;
        // Scheduled with the connector's context on every destroy, whether or not a device status
        // was present.
        BeatsWidgetUpdater.scheduleRefresh(connector2.context);
        BeatsConnectionReceiver connectionReceiver = this.receiver;
        connectionReceiver.getClass();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectionReceiver);
    }
}

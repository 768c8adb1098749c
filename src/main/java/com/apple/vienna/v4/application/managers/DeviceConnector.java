/*
 * Drives one connection attempt to a Bluetooth audio device and reacts to its outcome. connect
 * resolves the product and device record, then does one of two things. For an already bonded
 * device it asks for an A2DP proxy. Otherwise it calls startConnection, which picks discovery,
 * bonding, profile listening or a scheduled connect request, then starts connectRunnable on a
 * fresh thread. State events arrive in onConnectionStateChanged. A connect sends owed analytics,
 * interrupts that thread and may open settings, while a drop of the tracked device goes to
 * handleConnectFailure, which decides the retry notification. Receivers pass through
 * registerReceiver and unregisterReceiver so registeredReceivers records which are live.
 */
package com.apple.vienna.v4.application.managers;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import unnamed.ActionBarHolder;
import unnamed.AdapterHelper;
import unnamed.AnalyticsEventBuilder;
import unnamed.AppForegroundState;
import unnamed.AssociationRequest;
import unnamed.BeatsBudConnector;
import unnamed.BluetoothEventReceiver;
import unnamed.CompanionDeviceRegistry;
import unnamed.ConnectRequest;
import unnamed.ConnectScheduler;
import unnamed.ConnectionManagerHandle;
import unnamed.ConnectionViewModel;
import unnamed.CoroutineLauncher;
import unnamed.DebugFlags;
import unnamed.DeviceCatalog;
import unnamed.DeviceFetcher;
import unnamed.DeviceRepository;
import unnamed.DeviceStatus;
import unnamed.LocationHelper;
import unnamed.ManagerReceiver;
import unnamed.ProfileProxyListener;
import unnamed.ProfileRequestListener;
import unnamed.AppContainer;
import unnamed.SheetAnimator;
import unnamed.StateChangeEvent;
import unnamed.TaskRunnable;
import unnamed.TaskRunnable2;
import unnamed.UiEventHandler;
import unnamed.ViewActionDispatcher;
import unnamed.ViewContext;

public final class DeviceConnector {
    public static final int LOG_PRIORITY;
    public final Application application;
    public final ConnectionManagerHandle connectionManager;
    /**
     * Receivers currently registered through registerReceiver. unregisterReceiver checks this set,
     * so a receiver that is not registered is skipped instead of reaching the application.
     */
    public final HashSet registeredReceivers;
    /**
     * Captured once when the connector is built; startDiscovery uses this field, while connect and
     * requestProfileProxy fetch the default adapter again.
     */
    public final BluetoothAdapter bluetoothAdapter =
            BluetoothAdapter.getDefaultAdapter();
    public ViewActionDispatcher scanHelper;
    public AdapterHelper subscription;
    public ActionBarHolder pendingConnection;
    public Thread connectThread;
    public BeatsDeviceApi connectedDevice;
    public AdapterHelper retrySubscription;
    /**
     * Set to true only by listenForProfile.
     */
    public boolean bondRequested = false;
    public boolean connected;
    public int attempts;
    /**
     * Set to 25000 by the constructor and again each time startConnection starts a connect thread.
     */
    public long timeoutMillis;
    /**
     * Guards handleConnectFailure so its retry handling runs at most once per connect call;
     * connect resets it to false.
     */
    public boolean retryInProgress;
    public Thread pairingThread;
    public String targetAddress;
    public boolean pairedNotified;
    /**
     * pairedNotified and associationNotified each mark one analytics event still owed. The next
     * CONNECTED or ACTIVE event with a device sends it and clears the flag. handleConnectFailure
     * also sends the paired one.
     */
    public boolean associationNotified;
    public boolean scanFinished;
    /**
     * Runnable that every startConnection call starts on a new thread; its owner is this
     * connector.
     */
    public final SheetAnimator connectRunnable;
    /**
     * discoveryReceiver is registered for device-found and discovery-finished actions, and
     * profileReceiver for A2DP connection and bond-state actions. The two differ only in the
     * second constructor argument.
     */
    public final BluetoothEventReceiver discoveryReceiver = new BluetoothEventReceiver(this, 0);
    public final BluetoothEventReceiver profileReceiver =
            new BluetoothEventReceiver(this, 1);

    static {
        LOG_PRIORITY = 0;
        "vienna_".concat(DeviceConnector.class.getSimpleName());
    }

    /**
     * Field initializers, including the adapter and both receivers, have already run here. The
     * animator's owner is set and fenced before the animator is stored in connectRunnable.
     */
    public DeviceConnector(final Application application) {
        SheetAnimator animator = new SheetAnimator(2);
        animator.owner = this;
        VarHandle.storeStoreFence();
        this.application = application;
        this.connectRunnable = animator;
        this.connectThread = null;
        this.attempts = 0;
        this.retryInProgress = false;
        this.pairedNotified = false;
        this.associationNotified = false;
        this.scanFinished = false;
        this.timeoutMillis = 25000L;
        // A first call to getInstance from here would store the application itself as the
        // manager's context.
        this.connectionManager = ConnectionManager.getInstance(application);
        this.registeredReceivers = new HashSet<>();
    }

    /**
     * Only the four listed states are handled; any other state falls to default and changes
     * nothing.
     */
    public static void onConnectionStateChanged(
            DeviceConnector manager, StateChangeEvent event) {
        manager.getClass();
        Objects.toString(event);
        switch (event.state) {
            case NOT_CONNECTED:
            case INACTIVE:
                {
                    BeatsDeviceApi changedDevice = event.device;
                    // Only a drop of the tracked device, matched by Bluetooth address, clears it
                    // and counts as a failure. For example, with "A" tracked and an event for "B",
                    // connectedDevice stays and handleConnectFailure is not called; in both cases
                    // the profile receiver is unregistered.
                    if (changedDevice != null
                            && manager.connectedDevice != null
                            && changedDevice
                                    .getBluetoothAddress()
                                    .equals(manager.connectedDevice.getBluetoothAddress())) {
                        // Both tracked values are cleared before the failure handling runs.
                        manager.connectedDevice = null;
                        manager.targetAddress = null;
                        manager.handleConnectFailure();
                    }
                    try {
                        manager.unregisterReceiver(manager.profileReceiver);
                        return;
                    } catch (IllegalArgumentException e) {

                    }
                    return;
                }
            case CONNECTED:
            case ACTIVE:
                {
                    // The device is re-read from the connection manager rather than taken from the
                    // event, so a null result skips everything below.
                    manager.connectedDevice =
                            ((ConnectionManager2) manager.connectionManager)
                                    .getConnectedDevice();
                    if (manager.connectedDevice != null) {
                        if (manager.pairedNotified) {
                            AnalyticsEventBuilder builderPaired =
                                    new AnalyticsEventBuilder();
                            builderPaired.category = ViennaAnalytics.Category.ACTION;
                            builderPaired.eventName = ViennaAnalytics.Feature.ACCESSORY;
                            builderPaired.setValue(ViennaAnalytics.State.PAIRED);
                            builderPaired.withDevice(manager.connectedDevice).send();
                            manager.pairedNotified = false;
                        }
                        if (manager.associationNotified) {
                            AnalyticsEventBuilder builderAssoc =
                                    new AnalyticsEventBuilder();
                            builderAssoc.category = ViennaAnalytics.Category.ACTION;
                            builderAssoc.eventName = ViennaAnalytics.Feature.ACCESSORY;
                            builderAssoc.setValue(ViennaAnalytics.State.ASSOCIATION_ALLOWED);
                            builderAssoc.withDevice(manager.connectedDevice).send();
                            manager.associationNotified = false;
                        }
                        // Marks the attempt done, interrupts the connect thread started by
                        // startConnection, and stops listening for profile changes.
                        manager.connected = true;
                        if (manager.connectThread != null) {
                            manager.connectThread.interrupt();
                        }
                        try {
                            manager.unregisterReceiver(manager.profileReceiver);
                        } catch (IllegalArgumentException e) {

                        }
                        DeviceRepository repository =
                                DeviceCatalog.create(manager.application);
                        String address = manager.connectedDevice.getBluetoothAddress();
                        address.getClass();
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

                        ((Boolean) CoroutineLauncher.runBlocking(
                                        Dispatchers.getIO(),
                                        new DeviceFetcher(repository, address, null, 0)))
                                .booleanValue();

                        // A pending connection, when set, decides whether the settings screen is
                        // opened.
                        ActionBarHolder pendingConnection =
                                manager.pendingConnection;
                        if (pendingConnection != null) {
                            String address2 =
                                    ((ConnectionViewModel) pendingConnection.owner)
                                            .tag;
                            AppForegroundState stateObserver = AppForegroundState.INSTANCE;
                            boolean onFindMyPage = false;
                            // The Find My screen check reads the top screen under
                            // AppForegroundState.INSTANCE.
                            synchronized (stateObserver) {
                                DebugFlags flags = DebugFlags.INSTANCE;
                                onFindMyPage =
                                        Intrinsics.areEqual(
                                                AppForegroundState.topActivityName,
                                                FindMyBeatsActivity.class.getName());
                            }
                            // Settings opens only when the top activity is not the one checked
                            // above, DebugFlags.enabled is true and the foreground state reports
                            // active.
                            if (onFindMyPage) {
                                String findMyAddress =
                                        ((ConnectionViewModel) pendingConnection.owner).tag;
                            } else if (DebugFlags.enabled
                                    && stateObserver.isActive()) {
                                ViewContext deps =
                                        (ViewContext)
                                                ((ConnectionViewModel) pendingConnection.owner)
                                                        .contextFlow.getValue();
                                deps.getClass();
                                // NEW_TASK with CLEAR_TASK starts settings as the root of a fresh
                                // task in place of the existing back stack, and NEW_TASK also lets
                                // a non-activity context start it.
                                Intent intent =
                                        new Intent(deps.context, SettingsActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                deps.context.startActivity(intent);
                            }
                        }

                        // Both adapter subscriptions are dropped once a device is connected.
                        manager.disposeSubscriptions();
                    }
                    return;
                }
            default:
        }
    }

    /**
     * z becomes the proxy listener's flag or startConnection's second argument. An unknown product
     * id returns before any state changes.
     */
    public final void connect(DeviceStatus deviceStatus, boolean z) {
        Application application = this.application;
        Product product =
                DeviceCatalog.create(application).getProduct(deviceStatus.productId);
        if (product == null) {
            return;
        }
        DeviceRepository create = DeviceCatalog.create(application);
        this.connectedDevice = create.getDevice(deviceStatus.address);
        // A device missing from the repository gets a new record. Product id, name, address and
        // colour come from the status, and the adapter type and product name come from the
        // product. The five unknown text fields are empty strings and the last two are null.
        if (this.connectedDevice == null) {
            BeatsDevice beatsDevice =
                    new BeatsDevice(
                            deviceStatus.productId,
                            deviceStatus.name,
                            deviceStatus.address,
                            "",
                            "",
                            "",
                            "",
                            "",
                            deviceStatus.colorId,
                            product.getAdapterType(),
                            null,
                            null);
            this.connectedDevice = beatsDevice;
            beatsDevice.productName = product.getName();
        }
        // Reset so handleConnectFailure can run its retry handling again for this attempt.
        this.retryInProgress = false;
        this.scanFinished = false;
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        Iterator<BluetoothDevice> it =
                defaultAdapter.getBondedDevices().iterator();
        // Linear search of bonded devices by address. A match requests an A2DP proxy and returns
        // without calling startConnection; no match calls startConnection with z and z3 false.
        while (true) {
            if (!it.hasNext()) {
                startConnection(defaultAdapter, z, false);
                break;
            }
            BluetoothDevice next = it.next();
            if (next.getAddress().equals(this.connectedDevice.getBluetoothAddress())) {
                ProfileProxyListener listener = new ProfileProxyListener();
                listener.connector = this;
                listener.adapter = defaultAdapter;
                listener.proxy = z;
                VarHandle.storeStoreFence();
                // Profile 2 is BluetoothProfile.A2DP
                defaultAdapter.getProfileProxy(application, listener, 2);

                return;
            }
        }
    }

    /**
     * z2 selects the bonding path and z3 the profile-listening path within it.
     * this.connectedDevice must be set, since its address is read on every path.
     */
    public final void startConnection(
            BluetoothAdapter bluetoothAdapter, boolean z2, boolean z3) {

        // Each call with z2 true registers a new bond-state receiver.
        if (z2) {
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            ManagerReceiver bondReceiver = new ManagerReceiver(this, intentFilter);
            registerReceiver(bondReceiver, intentFilter);
        }

        this.connected = false;

        // A connect thread from an earlier attempt is interrupted before its replacement starts.
        if (this.connectThread != null) {
            this.connectThread.interrupt();
        }

        this.targetAddress = this.connectedDevice.getBluetoothAddress();
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(this.targetAddress);

        LocationHelper helper = LocationHelper.INSTANCE;
        LocationHelper.getLocationManager().isProviderEnabled("gps");
        // With the GPS provider off, discovery is used whatever z2 and z3 are. Example: GPS on, z2
        // false, and an associated but unbonded device: the profile receiver is registered, an
        // association request is submitted, then requestConnect runs.
        if (!LocationHelper.getLocationManager().isProviderEnabled("gps")) {
            startDiscovery(this.connectedDevice.getBluetoothAddress());
        } else if (z2) {
            // z3 true listens for the profile; z3 false asks the system to bond.
            if (z3) {
                listenForProfile();
            } else {
                remoteDevice.createBond();
            }
        } else {
            IntentFilter profileFilter = new IntentFilter();

            profileFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            profileFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");

            registerReceiver(profileReceiver, profileFilter);

            CompanionDeviceRegistry companionRegistry = CompanionDeviceRegistry.INSTANCE;
            // An association request is submitted only for an address the companion registry knows
            // that is not yet bonded.
            boolean isAssoc =
                    CompanionDeviceRegistry.isAssociatedAddress(this.targetAddress);

            // Bond state 12 is BluetoothDevice.BOND_BONDED
            if (isAssoc && remoteDevice.getBondState() != 12) {
                new AssociationRequest().submit(this.targetAddress);
            }
            requestConnect(z3, remoteDevice);
        }

        // Every branch reaches this point: the timeout is restored and a fresh thread runs
        // connectRunnable.
        this.timeoutMillis = 25000L;

        Thread connectThread = new Thread(this.connectRunnable);

        this.connectThread = connectThread;
        connectThread.start();
    }

    /**
     * Registers only for A2DP connection changes, not bond changes. It requests a proxy with a
     * null address, where reportBondResult passes the device's address.
     */
    public final void listenForProfile() {
        IntentFilter profileFilter = new IntentFilter();
        profileFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(this.profileReceiver, profileFilter);

        BeatsDeviceApi currentDevice = this.connectedDevice;
        if (currentDevice != null) {
            this.targetAddress = currentDevice.getBluetoothAddress();
        }
        this.bondRequested = true;
        requestProfileProxy(this.application, null);
    }

    /**
     * Records the request time and packs connector, device, proxy flag and time into a
     * ConnectRequest. The request, wrapped, goes to a new ConnectScheduler for that device; a null
     * device throws at getClass() before scheduling.
     */
    public final void requestConnect(boolean z2, BluetoothDevice bluetoothDevice) {
        long currentTimeMillis = System.currentTimeMillis();

        final ConnectScheduler scheduler = new ConnectScheduler();
        ConnectRequest connectRequest = new ConnectRequest();
        connectRequest.connector = this;
        connectRequest.device = bluetoothDevice;
        connectRequest.useProxy = z2;
        connectRequest.startTime = currentTimeMillis;
        VarHandle.storeStoreFence();

        bluetoothDevice.getClass();
        UiEventHandler request =
                new UiEventHandler(0);
        request.target = connectRequest;
        VarHandle.storeStoreFence();

        scheduler.schedule(bluetoothDevice, request);
    }

    /**
     * Unregisters and clears both subscriptions; a second call finds both null and does nothing.
     */
    public final void disposeSubscriptions() {
        AdapterHelper subscription = this.subscription;
        if (subscription != null) {
            subscription.unregister();
            this.subscription = null;
        }
        AdapterHelper retrySubscription = this.retrySubscription;
        if (retrySubscription != null) {
            retrySubscription.unregister();
            this.retrySubscription = null;
        }
    }

    /**
     * address is carried into the listener: null from listenForProfile, the bonded device's
     * address from reportBondResult.
     */
    public final void requestProfileProxy(final Context context, final String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        ProfileRequestListener listener = new ProfileRequestListener(0);
        listener.connector = this;
        listener.address = address;
        listener.adapter = adapter;
        VarHandle.storeStoreFence();

        adapter.getProfileProxy(context, listener, 2);
    }

    /**
     * Sends any owed paired analytics event, then decides a retry notification at most once per
     * connect call. Subscriptions are disposed in every case.
     */
    public final void handleConnectFailure() {
        if (this.pairedNotified) {
            AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
            builder.category = ViennaAnalytics.Category.ACTION;
            builder.eventName = ViennaAnalytics.Feature.ACCESSORY;
            builder.setValue(ViennaAnalytics.State.PAIRED);
            builder.withDevice(this.connectedDevice).send();
            this.pairedNotified = false;
        }

        ActionBarHolder pending = this.pendingConnection;
        if (pending != null && !this.retryInProgress) {
            this.retryInProgress = true;
            ConnectionViewModel viewModel =
                    (ConnectionViewModel) pending.owner;
            String address =
                    viewModel.tag;
            Lazy settingsRepo =
                    viewModel.settingsLazy;
            DeviceStatus status = (DeviceStatus) pending.deviceStatus;
            AppContainer repo = (AppContainer) settingsRepo.getValue();
            String statusAddress = status.address;
            // The per-address preference key_retry_connection_<address> defaults to false; with no
            // address the flag counts as false and is never written.
            boolean shouldRetry =
                    statusAddress != null
                            ? repo.preferences.getBoolean(
                                    "key_retry_connection_".concat(statusAddress), false)
                            : false;

            ConnectionManagerHandle manager =
                    (ConnectionManagerHandle) viewModel.connectionManagerLazy.getValue();
            BeatsDeviceApi connected =
                    ((ConnectionManager2) manager).getConnectedDevice();
            // Retry handling runs only when the device the manager reports connected is not the
            // one in the status; no connected device compares as a null address.
            if (!Intrinsics.areEqual(
                    connected != null ? connected.getBluetoothAddress() : null,
                    status.address)) {
                // With DebugFlags.enabled the notification alternates per address. A false flag
                // posts a connect PendingIntent marked as a retry and stores true; a true flag
                // posts the failed-connect broadcast and stores false. Example: first failure for
                // address A posts the retry, the second posts failed-connect, the third the retry
                // again.
                if (DebugFlags.enabled) {
                    if (shouldRetry) {
                        BeatsBudConnector connector = viewModel.getConnector();
                        connector.getClass();
                        Intent connectIntent = new Intent();
                        connectIntent.setAction(
                                "com.apple.vienna.BeatsBudService.ACTION_FAILED_CONNECT");
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching
                        // PendingIntent, and FLAG_IMMUTABLE stops its recipient from filling in
                        // the intent.
                        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                        PendingIntent pendingIntent =
                                PendingIntent.getBroadcast(
                                        connector.context, 0, connectIntent, pendingFlags);
                        BeatsNotificationManager notifManager =
                                (BeatsNotificationManager)
                                        connector.beatsManager.getValue();
                        pendingIntent.getClass();
                        notifManager.getClass();

                        // Both paths post their runnable to the main looper, so it runs on the
                        // main thread whatever thread reported the failure.
                        Handler handler = new Handler(Looper.getMainLooper());
                        TaskRunnable runnable = new TaskRunnable(14);
                        runnable.first = pendingIntent;
                        runnable.second = status;
                        runnable.third = notifManager;
                        VarHandle.storeStoreFence();
                        handler.post(runnable);
                    } else {
                        BeatsBudConnector connector = viewModel.getConnector();
                        connector.getClass();
                        boolean isRetry = true;
                        PendingIntent pendingIntent =
                                connector.createConnectPendingIntent(status, isRetry);
                        BeatsNotificationManager notifManager =
                                (BeatsNotificationManager)
                                        connector.beatsManager.getValue();
                        notifManager.getClass();

                        Handler handler = new Handler(Looper.getMainLooper());
                        TaskRunnable2 runnable = new TaskRunnable2(23);
                        runnable.payload = notifManager;
                        runnable.argument = pendingIntent;
                        VarHandle.storeStoreFence();
                        handler.post(runnable);
                    }
                    viewModel.deviceStatusRef = status;

                    boolean newRetryFlag = !shouldRetry;
                    AppContainer repoToUpdate =
                            (AppContainer) settingsRepo.getValue();
                    String statusAddressToUpdate = status.address;
                    if (statusAddressToUpdate != null) {
                        repoToUpdate
                                .preferences
                                .edit()
                                .putBoolean(
                                        "key_retry_connection_"
                                                .concat(statusAddressToUpdate),
                                        newRetryFlag)
                                .apply();
                    } else {
                        repoToUpdate.getClass();
                    }
                } else {
                    // Without DebugFlags.enabled no notification is posted and the flag is reset
                    // to false, so the alternation starts over.
                    AppContainer repoToReset = (AppContainer) settingsRepo.getValue();

                    String statusAddressToReset = status.address;
                    if (statusAddressToReset != null) {
                        repoToReset
                                .preferences
                                .edit()
                                .putBoolean(
                                        "key_retry_connection_"
                                                .concat(statusAddressToReset),
                                        false)
                                .apply();
                    } else {
                        repoToReset.getClass();
                    }
                }
            }
        }
        // Runs even when there is no pending connection or retry handling already happened.
        disposeSubscriptions();
    }

    /**
     * A bond lost before the retries are used up: a bonded device goes on to the profile proxy,
     * otherwise the bond is asked for again on a new pairing thread.
     */
    public final void reportBondResult(boolean bonded, BluetoothDevice device) {
        if (bonded) {
            requestProfileProxy(this.application, device.getAddress());
            return;
        }
        // createBond is called on a new thread rather than the caller's; pairingThread holds the
        // latest such thread.
        this.pairingThread = new Thread(device::createBond);
        this.pairingThread.start();
    }

    /**
     * Registers for results before starting discovery so no found event is missed. If the adapter
     * refuses to start, the receiver is removed and the attempt is handled as a failed connection.
     */
    public final void startDiscovery(final String address) {
        this.targetAddress = address;

        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction("android.bluetooth.device.action.FOUND");
        discoveryFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");

        registerReceiver(this.discoveryReceiver, discoveryFilter);

        if (!this.bluetoothAdapter.startDiscovery()) {
            unregisterReceiver(this.discoveryReceiver);
            handleConnectFailure();
        }
    }

    /**
     * The receiver is recorded before it is registered with the application, so a later
     * unregisterReceiver can find it.
     */
    public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Objects.toString(receiver);
        this.registeredReceivers.add(receiver);
        this.application.registerReceiver(receiver, filter);
    }

    /**
     * The system unregister is attempted only for a receiver the set still holds, so repeat calls
     * do nothing; any RuntimeException from that call is swallowed.
     */
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        Objects.toString(receiver);
        try {
            if (this.registeredReceivers.remove(receiver)) {
                this.application.unregisterReceiver(receiver);
            }
        } catch (RuntimeException e) {

        }
    }
}

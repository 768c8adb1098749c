/*
 * Application entry point that, when the process starts, starts Koin once, may send an install
 * analytics event, loads the supported protocol list from assets, runs a first-use device sync and
 * schedules periodic info update work. After that it keeps a binding to BeatsBudService in step
 * with lifecycle, activity, location and Bluetooth callbacks. bindBudService, unbindBudService and
 * the service connection callbacks share serviceState: a second bind is refused while one is
 * pending or connected, and an unbind asked for mid-bind is deferred to onServiceConnected.
 * FeatureFlags carries the foreground flag and the current activity that gate binding.
 */
package com.apple.vienna.v3.application;

import a6.BluetoothReceiver;
import a6.LocationReceiver;

import aa.m_2;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import b1.ConnectionCallback;

import unnamed.ConnectionListener;

import b6.ProtocolListType;
import b6.ProtocolRegistry;

import c3.AppContainer;

import com.apple.vienna.v3.analytics.ViennaAnalytics;
import com.apple.vienna.v3.buds.environment.services.BeatsBudService;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.managers.FirmwareManager;
import com.apple.vienna.v3.service.InfoUpdateWorker;

import d.BuildFlags;
import d.FeatureFlags;

import d6.DeviceSync;

import f2.AnalyticsEvent;

import g2.ActivityTracker;

import ia.l_2;

import j2.ServiceState;

import ja.i_2;
import ja.n;

import m2.AppModules;

import n1.r_2;
import n1.u_2;

import n2.ProximityManager;

import q2.ReceiverHolder;

import ra.e0_2;

import s9.j_2;

import u7.k_2;

import x5.ServiceBinder;

import z2.AnalyticsQueue;
import unnamed.PermissionChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * ViennaApp is the main application class.
 */
public final class ViennaApp extends Application implements ActivityTracker.Listener, ServiceConnection,
        LocationReceiver.Listener, BluetoothReceiver.Listener {

    /**
     * Static so the lifecycle handlers can reach it; it stays null until onCreate assigns it,
     * which is why both foreground and background handlers check for null before touching its
     * context and receiver.
     */
    public static ReceiverHolder coreRadioBroadcastReceiver;

    /**
     * Both receivers are registered in onAppBackground and unregistered in onAppForeground, so
     * they are only active between those two calls.
     */
    public final LocationReceiver locationReceiver = new LocationReceiver();
    public final BluetoothReceiver bluetoothReceiver = new BluetoothReceiver();
    /**
     * Bind bookkeeping read and written by bindBudService, unbindBudService and the connection
     * callbacks; it is built from three false flags.
     */
    public final ServiceState serviceState = new ServiceState(false, false, false);
    /**
     * Attached to the connected device by registerConnectionListener and removed from it in
     * onAppForeground.
     */
    public final ConnectionCallback connectionCallback = new ConnectionCallback(this, 1);
    /**
     * Added to ConnectionManager only when no device is connected; once one connects, onConnected
     * runs registerConnectionListener again so connectionCallback is attached to that device.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public final void onConnected(BeatsDevice beatsDevice) {
            e0_2.g(beatsDevice, "beatsDevice");
            ReceiverHolder coreRadioBroadcastReceiver = ViennaApp.coreRadioBroadcastReceiver;
            registerConnectionListener();
        }
        @Override
        public final void onConnectionError(ConnectionListener.ConnectionError error) {
            ReceiverHolder coreRadioBroadcastReceiver = ViennaApp.coreRadioBroadcastReceiver;
            (error == null ? "" : error).toString();
        }
    };

    /**
     * Returns true if a location provider is enabled and the location permissions needed on this
     * Android version have been granted.
     * @return true if the use of location is appropriate
     */
    private boolean locationAllowed() {
        // Below Android 12 the foreground location permission is required
        if (!PermissionChecker.hasForegroundLocation(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }

        // With no LocationManager both provider flags stay false and the method returns false.
        // Example: on Android 12 with GPS on and background location granted it returns true even
        // without the foreground permission, because the first check only applies below Android
        // 12; on Android 11 without that permission it returns false before any provider is
        // queried.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        if (lm != null) {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        // Either provider alone is enough; only both being off rejects.
        if (!gpsEnabled && !networkEnabled) {
            return false;
        }

        // From Android 12 on the background location permission is required
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionChecker.hasBackgroundLocation(this)) {
            return false;
        }

        return true;
    }

    /**
     * Binds to the Bluetooth bud service.
     */
    public final void bindBudService() {
        // A call while a bind is pending or the service is connected does nothing, so at most one
        // bind is in flight.
        if (!serviceState.connected && !serviceState.bindRequested) {
            boolean start = false;

            // All four must hold: FeatureFlags.inForeground is set, location is allowed, the
            // current activity is not listed in BeatsBudService.activityClassNames, and no
            // firmware update is running.
            if (FeatureFlags.inForeground && locationAllowed() &&
                    !BeatsBudService.activityClassNames.contains(FeatureFlags.currentActivity) &&
                    !FirmwareManager.getInstance(this).updating) {

                Bundle extras = new Bundle();
                extras.putInt(
                        "EXTRA_PRODUCT_FILTER", -1);
                Intent serviceIntent = new Intent(this, BeatsBudService.class);
                serviceIntent.putExtras(extras);
                // BIND_AUTO_CREATE creates the service if it is not running; the return value only
                // says whether the bind was accepted, and the connection itself is reported later
                // through onServiceConnected.
                start = bindService(serviceIntent, this, BIND_AUTO_CREATE);
            }
            // Stores the bind result, so bindRequested stays false when any condition fails or the
            // system refuses the bind, letting a later call try again. Example: all conditions met
            // and bindService returns true, so bindRequested is true until onServiceConnected
            // clears it.
            serviceState.bindRequested = start;
        }
        String tmp = serviceState.toString();
    }

    /**
     * Unbinds from the Bluetooth bud service, or marks the unbind as pending while a bind is in progress.
     */
    public final void unbindBudService() {
        // Three cases: a connected service is unbound now, a bind still in flight only sets
        // unbindPending, and otherwise there is nothing to release.
        if (serviceState.connected) {
            // Flags are cleared before unbindService, so the state already reads as disconnected
            // even if that call throws; any exception it raises is caught and not rethrown.
            serviceState.connected = false;

            // Unbind the service
            serviceState.unbindPending = false;
            String tmp = serviceState.toString();
            try {
                unbindService(this);
            }
            catch (Exception e) {
                String tmp2 = e.getMessage();
            }
        }
        else if (serviceState.bindRequested) {
            // Can't unbind yet, cue the delayed call in onServiceConnected()
            serviceState.unbindPending = true;
            String tmp = serviceState.toString();
        }
        else {
            String tmp = serviceState.toString();
        }
    }

    /**
     * Starts Koin, logs the install event, loads the supported protocols and schedules background work.
     */
    @Override
    public final void onCreate() {
        try {
            super.onCreate();

            // Receives the new Koin application: logs the Android context declaration when the
            // logger accepts INFO, wraps this app in lb.b_2, applies it to a fresh module and
            // hands that module to koin.a, then loads AppModules.modules; at INFO they go through
            // qb.c_2 and the value from d.a_2.q is logged as milliseconds with the definition
            // count, otherwise they are passed straight to koinApplication.a.a.
            final class KoinDeclaration extends i_2 implements l_2 {
                @Override
                public final Object o(Object arg) {
                    qb.d_2 koinApplication = (qb.d_2) arg;
                    e0_2.g(koinApplication, "$this$startKoin");
                    ViennaApp app = ViennaApp.this;
                    e0_2.g(app, "androidContext");
                    wb.c_2 logger = koinApplication.a.c;
                    wb.b_2 level = wb.b_2.INFO;
                    if (logger.d(level)) {
                        koinApplication.a.c.c("[init] declare Android Context");
                    }
                    qb.b_2 koin = koinApplication.a;
                    lb.b_2 contextDeclaration = new lb.b_2(app);
                    xb.a_2 contextModule = new xb.a_2(false);
                    contextDeclaration.o(contextModule);
                    koin.a(k_2.m(contextModule), true);
                    ArrayList<xb.a_2> modules = AppModules.modules;
                    e0_2.g(modules, "modules");
                    if (koinApplication.a.c.d(level)) {
                        double duration = d.a_2.q(new qb.c_2(koinApplication, modules));
                        int size = ((Map) koinApplication.a.b.d).size();
                        koinApplication.a.c.c("loaded " + size + " definitions - " + duration + " ms");
                    } else {
                        koinApplication.a.a(modules, koinApplication.b);
                    }
                    return m_2.a;
                }

                public KoinDeclaration() {
                    super(1);
                }
            }
            KoinDeclaration koinDeclaration = new KoinDeclaration();
            // The lock makes the check and the assignment of ib.d_2.c one step, so a second start
            // in the same process throws p2.c_2 instead of replacing the running instance; the
            // global is set before the declaration body runs.
            synchronized (ib.d_2.b) {
                qb.d_2 koinApplication = new qb.d_2();
                if (ib.d_2.c != null) {
                    throw new p2.c_2("A Koin Application has already been started");
                }
                ib.d_2.c = koinApplication.a;
                koinDeclaration.o(koinApplication);
            }

            // Log the install event if no UUID is stored yet
            if (AppContainer.getInstance(this).getUUID().equals("")) {
                // The install event is sent only when AppContainer also reports ready; the
                // analytics queue is flushed before the event is built and sent.
                if (AppContainer.getInstance(this).isReady()) {
                    ((AnalyticsQueue) kb.a_2.a(this).a(n.a(AnalyticsQueue.class), null, null)).flush();

                    final AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder();
                    builder.setTarget(ViennaAnalytics.Target.APPLICATION);
                    builder.setKind(ViennaAnalytics.Kind.COMPONENT);
                    builder.setSubcategory(ViennaAnalytics.Subcategory.APPLICATION);
                    builder.setEvent(ViennaAnalytics.Event.INSTALLED);
                    final AnalyticsEvent analyticsEvent = builder.build();
                    analyticsEvent.send();
                }
            }

            // Load the set of supported protocols from the assets
            Context applicationContext = getApplicationContext();
            // Lines are appended with no separator, so the text loses its line breaks; on an
            // IOException the trace is printed and whatever was read up to then is kept.
            StringBuilder jsonBuilder = new StringBuilder();
            try {
                // InputStreamReader without a charset decodes with the platform default charset.
                InputStream stream = applicationContext.getAssets().open("supported_protocols.json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    jsonBuilder.append(line);
                }
                reader.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String json = jsonBuilder.toString();
            List<String> emptyList = new ArrayList<>();
            // Empty text, including when the asset could not be opened, yields a new empty list;
            // otherwise the text and ProtocolListType's type go to j_2().c and the result is cast
            // to List<String>.
            ProtocolRegistry.supportedProtocols = !TextUtils.isEmpty(json)
                    ? (List<String>) new j_2().c(json, new ProtocolListType().getType()) : emptyList;

            // Register activity lifecycle callbacks
            registerActivityLifecycleCallbacks(new ActivityTracker(this));

            // The preference defaults to true, so a fresh install syncs once; apply then writes
            // the false flag asynchronously.
            if (AppContainer.getInstance(this).preferences.getBoolean("key_first_use", true)) {
                // On first use, sync the supported protocols
                Context syncContext = getApplicationContext();
                new DeviceSync(syncContext).sync(ProtocolRegistry.getSupportedProtocols(syncContext));

                // Remember that this has been done
                AppContainer.getInstance(this).preferences.edit().
                        putBoolean("key_first_use", false).apply();
            }

            // Schedule the periodic info update worker, requiring a network connection
            Context workContext = getApplicationContext();
            // The work repeats every 48 of InfoUpdateWorker.UPDATE_INTERVAL_UNIT, with the
            // constraint built from n1.n.CONNECTED.
            TimeUnit timeUnit = InfoUpdateWorker.UPDATE_INTERVAL_UNIT;
            n1.c_2.a_2 constraintsBuilder = new n1.c_2.a_2();
            constraintsBuilder.a = n1.n.CONNECTED;
            n1.c_2 constraints = new n1.c_2(constraintsBuilder);
            u_2.a_2 requestBuilder = new r_2.a_2(48, timeUnit);
            requestBuilder.b.j = constraints;
            r_2 periodicWork = (r_2) requestBuilder.a();
            o1.j_2 workManager = o1.j_2.b(workContext);
            n1.e_2 existingPolicy = n1.e_2.REPLACE;
            // existingPolicy is fixed at REPLACE, so the ternary yields n1.f_2.REPLACE and each
            // launch enqueues the work under the name InfoUpdateWorker with that policy.
            n1.f_2 workPolicy = existingPolicy == n1.e_2.KEEP ? n1.f_2.KEEP : n1.f_2.REPLACE;
            new o1.f_2(workManager, "InfoUpdateWorker", workPolicy, Collections.singletonList(periodicWork), null).a();

            coreRadioBroadcastReceiver = new ReceiverHolder(this.getApplicationContext());

            registerConnectionListener();

            ServiceBinder.INSTANCE.start(this);

            BuildFlags.localizationScreenCheck = getResources().getBoolean(com.apple.bnd.R.bool.isLocalizationScreenCheck);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the outer throw never runs and only tells the compiler
            // this branch ends; any failure, checked or not, leaves onCreate as the same
            // throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Service connection callback
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // connected is set before unbindPending is checked so the nested unbindBudService takes
        // its connected branch, really unbinds and clears unbindPending.
        serviceState.connected = true;
        serviceState.bindRequested = false;
        String tmp = serviceState.toString();

        // If an unbind attempt came while we were starting up, now is the time to try again
        if (serviceState.unbindPending) {
            unbindBudService();
        }
    }

    // Service disconnection callback
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // Only connected is cleared; bindRequested was already cleared in onServiceConnected, so a
        // later bindBudService may bind again.
        serviceState.connected = false;
    }

    @Override
    public final void onAppForeground() {
        FeatureFlags.inForeground = false;

        // The holder's receiver is registered here and unregistered in onAppBackground, which
        // tolerates it not being registered.
        ReceiverHolder holder = coreRadioBroadcastReceiver;
        if (holder != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            holder.context.registerReceiver(holder.receiver, filter);
        }

        // With a connected device, proximity tracking and ServiceBinder are started; without one
        // both are stopped.
        if (ConnectionManager.getInstance(this).getConnectedDevice() != null) {
            ProximityManager.Tracker tracker = ProximityManager.tracker;
            BeatsDevice beatsDevice = ConnectionManager.getInstance(this).getConnectedDevice();
            e0_2.f(beatsDevice, "getInstance(this).connectedDevice");
            tracker.track(beatsDevice);
            ServiceBinder.INSTANCE.start(this);
        } else {
            ServiceBinder.INSTANCE.stop(this);
            ProximityManager.tracker.stopTracking();
        }

        // The listener and device callback set by registerConnectionListener are both removed, so
        // connectionCallback stays detached until onAppBackground registers it again.
        ConnectionManager.getInstance(this).removeConnectionListener(connectionListener);

        BeatsDevice device = ConnectionManager.getInstance(this).getConnectedDevice();
        if (device != null) {
            device.clearSassModeListener();
        }

        // If a bind is still in flight this only marks the unbind as pending.
        unbindBudService();
        unregisterReceiver(locationReceiver);
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    public final void onAppBackground() {
        FeatureFlags.inForeground = true;

        ReceiverHolder holder = coreRadioBroadcastReceiver;
        if (holder != null) {
            try {
                holder.context.unregisterReceiver(holder.receiver);
            } catch (IllegalArgumentException e) {
                // The receiver was not registered
            }
        }

        registerConnectionListener();

        // RECEIVER_NOT_EXPORTED keeps both receivers from getting broadcasts sent by other apps;
        // onAppForeground unregisters them.
        registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), RECEIVER_NOT_EXPORTED);
        registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), RECEIVER_NOT_EXPORTED);

        // Registration happens first; the bind itself may still do nothing if any of
        // bindBudService's conditions fails.
        bindBudService();
    }

    @Override
    public final void onActivityChanged(String shortClassName) {
        e0_2.g(shortClassName, "activityClassName");
        // Stored before binding because bindBudService compares FeatureFlags.currentActivity with
        // the same list; otherwise it would test the previous activity.
        FeatureFlags.currentActivity = shortClassName;

        // Listed activities release the service; any other activity requests a bind that still has
        // to pass all of bindBudService's checks.
        if (BeatsBudService.activityClassNames.contains(shortClassName)) {
            unbindBudService();
        } else {
            bindBudService();
        }
    }

    @Override
    public final void onActivityPaused() {
        // This handler and onBluetoothStateChanged release the service only while
        // FeatureFlags.inForeground is set, and otherwise do nothing.
        if (FeatureFlags.inForeground) {
            unbindBudService();
        }
    }

    @Override
    public final void onBluetoothStateChanged() {
        if (FeatureFlags.inForeground) {
            unbindBudService();
        }
    }

    @Override
    public final void onProviderEnabled() {
        // No check here: bindBudService runs locationAllowed and its other conditions itself, so
        // an enabled provider without the needed permission binds nothing.
        bindBudService();
    }

    @Override
    public final void onProviderDisabled() {
        // A disabled provider releases the service unless some provider is still enabled.
        if (locationAllowed()) {
            // Example: GPS turned off while network location stays on keeps locationAllowed true,
            // so a bind is requested, or refused quietly if one is already pending or connected.
            bindBudService();
        } else {
            unbindBudService();
        }
    }

    /**
     * Sets the callback on the connected device, or waits for a connection if there is none.
     */
    public final void registerConnectionListener() {
        // A connected device gets connectionCallback directly; with none, connectionListener is
        // added with false as its second argument and its onConnected runs this method again.
        BeatsDevice device = ConnectionManager.getInstance(this).getConnectedDevice();
        if (device != null) {
            device.setSassModeListener(connectionCallback);
        }
        else {
            ConnectionManager.getInstance(this).addConnectionListener(connectionListener, false);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked and never fails, so the original throwable,
        // even a checked one, is rethrown as it is without being declared.
        throw (T) thrown;
    }
}

/*
 * Keeps a bound service alive that holds the app's product filter, telemetry registration and
 * connect-broadcast receiver while clients are bound. Android calls onCreate before onBind, so the
 * ServiceComponent built there already exists when onBind reads the filter key from the binding
 * intent's extras. onBind writes the requested id into ProductFilter's static fields and applies
 * the filter, and it returns the same Binder each time. onDestroy undoes the setup from onCreate:
 * it resets the filter, drops any BudListener, unregisters telemetry and unregisters the receiver.
 * The filter id is static, so it outlives any one service instance.
 */
package com.apple.vienna.v3.buds.environment.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.IBinder;

import com.apple.vienna.v3.presentation.add.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v3.presentation.appupdate.AppUpdatedActivity;
import com.apple.vienna.v3.presentation.beats.partner.CreatePartnerModeActivity;
import com.apple.vienna.v3.presentation.connected.ConnectedBeatsActivity;
import com.apple.vienna.v3.presentation.location.LocationPermissionActivity;
import com.apple.vienna.v3.presentation.network.NoNetworkAvailable;
import com.apple.vienna.v3.presentation.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v3.presentation.update.FirmwareUpdateActivity;
import com.apple.vienna.v3.presentation.update.ReleaseNotesActivity;

import component.ServiceComponent;
import component.ServiceDependencies;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import listener.BudListener;

import receiver.BeatsConnectReceiver;

import scanner.ProductFilter;

import telemetry.Telemetry;

public class BeatsBudService extends Service implements BeatsConnectReceiver.Callback {
    /**
     * Built with getName, so each entry is a fully qualified class name, package included.
     */
    public static final List<String> activityClassNames = Arrays.asList(ReleaseNotesActivity.class.getName(), FirmwareUpdateActivity.class.getName(), AllSetFirmwareUpdateActivity.class.getName(), LocationPermissionActivity.class.getName(), AppUpdatedActivity.class.getName(), ConnectedBeatsActivity.class.getName(), NoNetworkToAddPillActivity.class.getName(), CreatePartnerModeActivity.class.getName(), NoNetworkAvailable.class.getName(), CreatePartnerModeActivity.class.getName());
    /**
     * The receiver reports back to this service through the Callback interface. It is registered
     * in onCreate and unregistered in onDestroy.
     */
    public final BeatsConnectReceiver connectReceiver = new BeatsConnectReceiver(this);
    public final Binder binder = new Binder();
    /**
     * Set in onCreate and null until then. onBind and onDestroy read it without a null guard, so
     * both depend on onCreate having run.
     */
    public ServiceComponent component;

    @Override
    public final IBinder onBind(Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            ServiceComponent serviceComponent = this.component;
            Objects.requireNonNull(serviceComponent);
            // If the extras lack the key, the id is -1, which the log text below shows as
            // PRODUCT_FILTER_ALL.
            int i = extras.getInt(serviceComponent.productFilterKey, -1);
            ProductFilter productFilter = this.component.productFilter();
            Objects.requireNonNull(productFilter);
            // %04X prints the id as four upper-case hex digits, so 8195 becomes 2003.
            String.format("setProductFilter(%s)", new Object[]{i == -1 ? "PRODUCT_FILTER_ALL" : String.format("%04X", new Object[]{Integer.valueOf(i)})});
            // A changed filter restarts an active filter before it is applied again
            if (ProductFilter.filterEnabled && ProductFilter.productFilterId != i) {
                // The new id is stored before reset and apply run on this path.
                ProductFilter.productFilterId = i;
                productFilter.reset();
                productFilter.apply();
            } else {
                ProductFilter.productFilterId = i;
            }
            // This runs in both branches, so a changed id on an enabled filter leads to apply
            // being called twice.
            this.component.productFilter().apply();
        }
        // Returned whether or not the intent carried extras.
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The component goes into the field first, so onBind and onDestroy use this same instance.
        ServiceDependencies dependencies = (this.component = new ServiceComponent()).dependencies();
        Objects.requireNonNull(dependencies);
        Telemetry.instance.register(dependencies.context);
        BeatsConnectReceiver beatsConnectReceiver = this.connectReceiver;
        Objects.requireNonNull(beatsConnectReceiver);
        // The filter matches the connect and failed-connect actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT");
        intentFilter.addAction("com.apple.vienna.BeatsBudService.ACTION_FAILED_CONNECT");
        intentFilter.addAction("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT");
        // 4 is Context.RECEIVER_NOT_EXPORTED
        registerReceiver(beatsConnectReceiver, intentFilter, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ServiceComponent serviceComponent = this.component;
        // ProductFilter keeps its id in static fields, so the filter is reset here rather than
        // left applied after the service ends.
        serviceComponent.productFilter().reset();
        BudListener budListener = serviceComponent.listener;
        // The listener is null when none was attached, and then there is nothing to remove.
        if (budListener != null) {
            serviceComponent.dependencies().removeListener(budListener);
        }
        ServiceDependencies dependencies = serviceComponent.dependencies();
        Objects.requireNonNull(dependencies);
        Telemetry.instance.unregister(dependencies.context);
        BeatsConnectReceiver beatsConnectReceiver = this.connectReceiver;
        Objects.requireNonNull(beatsConnectReceiver);
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on the registration in onCreate.
        unregisterReceiver(beatsConnectReceiver);
    }
}

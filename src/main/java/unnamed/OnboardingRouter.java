/*
 * Decides which screen the welcome activity opens next. Before onboarding is complete, it walks a
 * fixed list of preference flags and opens the first screen whose flag is unset, then finishes the
 * welcome activity. Once complete, it prefers a pending sharing reconnect, then handles Bluetooth
 * being off, and then either resumes through resumeAfterPermissions when a connected, active
 * device exists or registers a request and loads the view model. The view field is set on each
 * navigate call and is cast to WelcomeActivity throughout.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingRouter {
    public AppContainer settings;
    public ConnectionManagerHandle connectionManager;
    public AdapterHelper pendingRequest;
    public ViewModelActivity view;
    public WelcomeActivity welcomeActivity;
    public static final int INITIAL_STEP;

    static {
        INITIAL_STEP = 0;
        // Log tag; the result is not kept
        "vienna_".concat(OnboardingRouter.class.getSimpleName());
    }

    /**
     * The target view must be a WelcomeActivity, because every branch casts it to one.
     */
    public final void navigate(ViewModelActivity targetView) {
        this.view = targetView;
        AppContainer settings = this.settings;
        if (!settings.isOnboardingCompleted()) {
            SharedPreferences preferences = settings.preferences;
            // A missing key reads as false, so a fresh install starts at the privacy policy
            // screen. The later steps follow in a fixed order, each shown only after all the
            // earlier flags are true.
            if (!preferences.getBoolean("key_privacy_policy_accepted", false)) {
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.view;
                welcomeActivity.getClass();
                welcomeActivity.startActivity(new Intent(welcomeActivity, PrivacyPolicyActivity.class));
                welcomeActivity.finish();
                return;
            }
            if (!preferences.getBoolean("key_terms_and_conditions_accepted", false)) {
                WelcomeActivity welcomeActivity2 = (WelcomeActivity) this.view;
                welcomeActivity2.getClass();
                welcomeActivity2.startActivity(new Intent(welcomeActivity2, TermsAndConditionsActivity.class));
                welcomeActivity2.finish();
                return;
            }
            if (!preferences.getBoolean("key_automatically_send_analytics_data_displayed", false)) {
                WelcomeActivity welcomeActivity3 = (WelcomeActivity) this.view;
                welcomeActivity3.getClass();
                welcomeActivity3.startActivity(new Intent(welcomeActivity3, AnalyticsDataPermissionActivity.class));
                welcomeActivity3.finish();
                return;
            }
            if (!preferences.getBoolean("key_location_permission_displayed", false)) {
                WelcomeActivity welcomeActivity4 = (WelcomeActivity) this.view;
                welcomeActivity4.getClass();
                Intent intent = new Intent(welcomeActivity4, LocationPermissionMyBeatsActivity.class);
                // Marks the location screen as opened from onboarding; the Bluetooth nearby screen
                // below instead gets FROM_GUIDE set to false.
                intent.putExtra("EXTRA_FROM_ON_BOARDING", true);
                welcomeActivity4.startActivity(intent);
                welcomeActivity4.finish();
                return;
            }
            if (!preferences.getBoolean("key_notifications_permission_displayed", false)) {
                WelcomeActivity welcomeActivity5 = (WelcomeActivity) this.view;
                welcomeActivity5.getClass();
                welcomeActivity5.startActivity(new Intent(welcomeActivity5, AllowNotificationsActivity.class));
                welcomeActivity5.finish();
                return;
            }
            if (!preferences.getBoolean("key_bluetooth_nearby_permission_displayed", false)) {
                WelcomeActivity welcomeActivity6 = (WelcomeActivity) this.view;
                welcomeActivity6.getClass();
                Intent intent = new Intent(welcomeActivity6, BluetoothNearbyPermissionActivity.class);
                intent.putExtra("FROM_GUIDE", false);
                welcomeActivity6.startActivity(intent);
                welcomeActivity6.finish();
                return;
            }
            // Reached only after all six step flags are true. apply() updates the in-memory
            // preferences at once and writes to disk later.
            preferences.edit().putBoolean("key_vienna_onboarding_completed", true).apply();
            // Runs navigate again on the same view, so the next pass can take the completed branch
            // and pick the post-onboarding screen.
            navigate(this.view);
            return;
        }

        // A non-empty shared address takes priority over every device check that follows, and no
        // device logic runs.
        String sharedAddress = settings.getSharedAddress();
        if (sharedAddress != null && !sharedAddress.isEmpty()) {
            WelcomeActivity welcomeActivity7 = (WelcomeActivity) this.view;
            welcomeActivity7.getClass();
            Intent intent2 = new Intent(welcomeActivity7, SharingReconnectActivity.class);
            // Unlike the onboarding steps, this
            // branch does not finish the welcome activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            welcomeActivity7.startActivity(intent2);
            return;
        }

        ConnectionManagerHandle connectionManager = this.connectionManager;
        // Without a return here, the connected-device check below still runs after the
        // Bluetooth-off handling.
        if (!Utils.isBluetoothEnabled()) {
            ViewModelActivity currentView = this.view;
            if (currentView != null) {
                Context context = (WelcomeActivity) currentView;
                // The turn-on screen opens only with Bluetooth permissions, but the disconnect
                // below runs either way.
                if (PermissionChecker.hasBluetoothPermissions(context)) {
                    Intent intent3 = new Intent(context, TurnOnBluetoothActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent3);
                }
                // If a device is still reported as connected while Bluetooth is off, a GENERAL
                // connection error is dispatched for its address.
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(context.getApplicationContext()))
                        .getConnectedDevice();
                if (device != null) {
                    ConnectionManagerHandle instance = ConnectionManager.getInstance(context.getApplicationContext());
                    String bluetoothAddress = device.getBluetoothAddress();
                    ((ConnectionManager2) instance).dispatchEvent(BluetoothConnectionError.GENERAL, bluetoothAddress);
                }
            }
        }

        ConnectionManager2 manager = (ConnectionManager2) connectionManager;
        BeatsDeviceApi connectedDevice = manager.getConnectedDevice();
        // All three conditions must hold before skipping the request path; any other state,
        // including no device, falls through to registering a request.
        if (connectedDevice != null && connectedDevice.isConnected() && connectedDevice.isActiveSource()) {
            resumeAfterPermissions();
            return;
        }

        WakeLockManager compat = manager.getCompat();
        AdapterHelper request = compat.createHelper();
        // The callback and the dispatcher target are set before registration, so the request never
        // sees a half-built action.
        request.callback = new ItemBinder(2);
        ViewActionDispatcher action = new ViewActionDispatcher(24);
        action.target = this;
        // Fences the write of action.target so that it is visible before the dispatcher is handed
        // to register.
        VarHandle.storeStoreFence();
        request.register(action);
        // Kept in pendingRequest; each later call that reaches this point replaces it with a new
        // request.
        this.pendingRequest = request;

        BeatsRemoteViewModel viewModel = ((WelcomeActivity) this.view).viewModel;
        if (viewModel != null) {
            ((WelcomeViewModel) viewModel).load();
        } else {
            // A welcome activity whose viewModel was never assigned causes this call to throw
            // instead of loading.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Continues the flow for a connected device. It does nothing unless welcomeActivity and view
     * are both set and the build flag is enabled.
     */
    public final void resumeAfterPermissions() {
        if (this.welcomeActivity == null) {
            return;
        }
        if (this.view == null || !BuildInfo.instance.isEnabled()) {
            return;
        }
        // Set before the permission check, so the activity is marked as waiting even when
        // permissions are not yet verified.
        this.welcomeActivity.waitingForPermission = true;
        // Opening settings needs both the verified flag and actual Bluetooth permission; otherwise
        // only the waiting flag stays set.
        if (PermissionChecker.permissionsVerified && PermissionChecker.hasBluetoothPermissions(this.welcomeActivity)) {
            this.welcomeActivity.settingsOpened = true;
            this.welcomeActivity.openSettingsIfConnected();
        }
    }
}

package com.apple.vienna.v4.interaction.presentation.screens.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.ProductTourGridFragment;
import unnamed.StateFlowViewModel;

/** Onboarding on the real app start: the welcome screen routes to the terms, then to the connect guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    @Test
    public void welcomeRoutesThroughTheTermsToTheConnectGuide() throws InterruptedException {
        SharedPreferences preferences = AppContainer.getInstance(PhoneProcess.start()).preferences;
        preferences.edit().putBoolean("key_privacy_policy_accepted", true).commit();

        // The welcome screen sends a user who has not agreed to the terms there.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent toTerms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), toTerms.getComponent().getClassName());

        // Agree works only once the text is shown (it fits, so no scroll is needed).
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, toTerms).setup().get();
        Button agree = terms.findViewById(R.id.agreeButton);
        assertFalse(agree.isClickable());
        StateFlowViewModel viewModel = (StateFlowViewModel) terms.viewModel.getValue();
        for (int i = 0; i < 100 && viewModel.state.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agree.isClickable());
        agree.performClick();
        assertTrue(preferences.getBoolean("key_terms_and_conditions_accepted", false));
        assertEquals(AnalyticsDataPermissionActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        // With the remaining steps seen, "Help me connect" opens the connect guide on its product grid.
        preferences.edit().putBoolean("key_automatically_send_analytics_data_displayed", true)
                .putBoolean("key_location_permission_displayed", true)
                .putBoolean("key_notifications_permission_displayed", true)
                .putBoolean("key_bluetooth_nearby_permission_displayed", true).commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_help_connect).performClick();
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ConnectGuideActivityCompat.class.getName(), toGuide.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(ConnectGuideActivityCompat.class, toGuide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductTourGridFragment grid = (ProductTourGridFragment) ((ConnectGuideActivityCompat) guide).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView products = grid.requireView().findViewById(R.id.recycler_view);
        // The two bundled products, the footer and the spacer.
        assertEquals(4, products.getAdapter().getItemCount());
    }

    /** Opens the screen the given one started, as the phone does. */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void answer(Activity screen, int result) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void thePermissionStepsEndOnWelcomeAndARestartStaysThere() {
        SharedPreferences preferences = AppContainer.getInstance(PhoneProcess.start()).preferences;
        // Disagreeing with the privacy policy leaves for the home screen and records nothing.
        Activity privacy = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), PrivacyPolicyActivity.class);
        privacy.findViewById(R.id.disagreeButton).performClick();
        assertEquals(Intent.CATEGORY_HOME, shadowOf(privacy).getNextStartedActivity().getCategories().iterator().next());
        assertFalse(preferences.getBoolean("key_privacy_policy_accepted", false));

        preferences.edit().putBoolean("key_privacy_policy_accepted", true).putBoolean("key_terms_and_conditions_accepted", true).commit();
        Activity analytics = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), AnalyticsDataPermissionActivity.class);
        analytics.findViewById(R.id.btn_send).performClick();
        // Location denied: the step is still recorded and onboarding goes on (notifications are on, so
        // that step passes by itself to the Bluetooth one).
        Activity location = next(analytics, LocationPermissionMyBeatsActivity.class);
        location.findViewById(R.id.btn_allow_location).performClick();
        answer(location, PackageManager.PERMISSION_DENIED);
        Activity nearby = next(next(location, com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity.class), BluetoothNearbyPermissionActivity.class);
        // At first only Next shows: Allow access and Cancel wait for a denial.
        assertEquals(android.view.View.GONE, nearby.findViewById(R.id.btn_allow_access).getVisibility());
        assertEquals(android.view.View.GONE, nearby.findViewById(R.id.btn_cancel).getVisibility());
        nearby.findViewById(R.id.btnNext).performClick();
        answer(nearby, PackageManager.PERMISSION_GRANTED);
        // Bluetooth is off: the turn-on screen waits for it, then hands over to Welcome.
        Activity turnOn = next(next(nearby, WelcomeActivity.class), TurnOnBluetoothActivity.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        next(turnOn, WelcomeActivity.class);
        assertTrue(preferences.getBoolean("key_vienna_onboarding_completed", false));

        // A restart goes straight to Welcome: it opens no onboarding step (only the location
        // permission that was denied is asked for again).
        WelcomeActivity restarted = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(restarted).getNextStartedActivity();
        assertNull(started == null ? null : started.getComponent());
        assertFalse(restarted.isFinishing());
    }

    @Test
    public void leftoverBondDataShowsTheMigrationNoticeFirst() throws Exception {
        assertTrue(new java.io.File(PhoneProcess.start().getFilesDir(), "bond_devices.dat").createNewFile());
        // Finishing in onCreate: a phone goes on to onDestroy without starting the screen.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertEquals(com.apple.vienna.v4.interaction.presentation.screens.migration.MigrationMessageActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}

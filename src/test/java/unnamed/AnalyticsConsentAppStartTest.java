/*
 * Runs onboarding under Robolectric from the welcome screen through the analytics consent,
 * location, notification and Bluetooth permission screens, then checks whether a permission event
 * reached a local API stub server. Each test starts the stub on a free port and points the app at
 * it through the "vienna.api.base" system property before any screen is built. Teardown clears
 * stored preferences and stops Koin, the server and the property, so the second test starts fresh.
 * next() follows each started intent to build the following screen, and answer() supplies the
 * result of a permission request.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.BluetoothNearbyPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import host.PhoneProcess;
import stubs.ApiStubServer;

/** From the app's start: the consent given in onboarding decides whether the permission events reach the stand-in's log endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsConsentAppStartTest {
    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the stub serves its replies from the
        // stubs/data directory.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        // Cleared here and again in teardown, so neither test starts with an instance left by the
        // other.
        ContextualDelegate.instance = null;
    }

    @After
    public void stop() {
        // Consent and acceptance flags are written to these preferences during the run, so they
        // are cleared to keep them from leaking into the next test.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
        // Stopped so that the next test's start of Koin does not meet an already started global
        // context.
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
    }

    /**
     * Running the main looper's pending work first lets posted navigation happen. If no screen was
     * started, the intent is null and the assertion line throws. The new screen is built with the
     * exact intent it was started with.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Every permission in the last request gets the same result, and the result is delivered with
     * that request's own code.
     */
    private static void answer(Activity screen, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // Granting on the application's shadow as well makes later permission checks agree with
        // the delivered result.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Onboarding from Welcome with the given consent, through to the granted Bluetooth permission; returns whether a permission event arrived. */
    private boolean permissionEventArrivesAfterConsent(int consentButton) throws InterruptedException {
        SharedPreferences preferences = AppContainer.getInstance(PhoneProcess.start()).preferences;
        // With both flags accepted, the welcome screen must start the analytics consent screen
        // next, which next() asserts.
        preferences.edit().putBoolean("key_privacy_policy_accepted", true).putBoolean("key_terms_and_conditions_accepted", true).commit();
        Activity analytics = next(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), AnalyticsDataPermissionActivity.class);
        analytics.findViewById(consentButton).performClick();
        Activity location = next(analytics, LocationPermissionMyBeatsActivity.class);
        location.findViewById(R.id.btn_allow_location).performClick();
        // A denied location permission must still lead on to the notifications screen.
        answer(location, PackageManager.PERMISSION_DENIED);
        // The notifications screen starts the Bluetooth screen without any click.
        Activity nearby = next(next(location, AllowNotificationsActivity.class), BluetoothNearbyPermissionActivity.class);
        nearby.findViewById(R.id.btnNext).performClick();
        answer(nearby, PackageManager.PERMISSION_GRANTED);
        // Polls for at most about 8 seconds (400 rounds of 20 ms), idling the main looper each
        // round so that main-thread work posted by the send can run. It returns true at the first
        // logged entry whose text contains PERMISSION_ACCEPTED.
        for (int i = 0; i < 400; i++) {
            if (server.logsReceived.stream().anyMatch(entry -> entry.toString().contains("PERMISSION_ACCEPTED"))) return true;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    @Test
    public void withConsentThePermissionEventIsSent() throws InterruptedException {
        assertTrue(permissionEventArrivesAfterConsent(R.id.btn_send));
    }

    @Test
    public void withConsentRefusedNoEventIsSent() throws InterruptedException {
        // With consent refused, the server must have received no log entry of any kind, not only
        // no permission event.
        assertTrue(!permissionEventArrivesAfterConsent(R.id.btn_do_not_send));
        assertTrue(server.logsReceived.isEmpty());
        // App settings show the refusal as the chosen answer, and the privacy row as plain text.
        com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity settings =
                Robolectric.buildActivity(com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity.class).setup().get();
        assertTrue(((android.widget.CompoundButton) settings.findViewById(R.id.btn_dont_send)).isChecked());
        assertEquals("About analytics and privacy", ((android.widget.TextView) settings.findViewById(R.id.row_analytics_privacy)).getText().toString());
    }
}

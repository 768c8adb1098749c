/*
 * Follows the localized media refresh from the app's start. The stub API server is set as the
 * base, location permissions are granted and a last known GPS fix in New York is set, so opening
 * WelcomeActivity fetches the US files into the app's files directory. The test polls until both
 * files exist and checks that no EU file appeared. It then opens a second WelcomeActivity and
 * checks that its image shows a three-frame animation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.repository.local.db.LocalizedAssetsRoomDatabase;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;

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

import host.PhoneProcess;
import stubs.ApiStubServer;

/** From the app's start: the localized media of the phone's location are fetched, stored, downloaded and shown on Welcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalizedAssetsRefreshTest {
    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        // Both static instances are cleared so that nothing built against an earlier test's server
        // or database is reused.
        ContextualDelegate.instance = null;
        LocalizedAssetsRoomDatabase.instance = null;
    }

    @After
    public void stop() {
        // Koin is stopped first, then the server, and the delegate instance is cleared again so
        // the next test starts without it.
        GlobalContext.INSTANCE.stopKoin();
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
    }

    @Test
    public void welcomeShowsTheMediaOfTheRegionItIsIn() throws Exception {
        Context app = PhoneProcess.start();
        SharedPreferences preferences = AppContainer.getInstance(app).preferences;
        // These flags mark each onboarding screen as already accepted or shown. commit writes them
        // synchronously, before any activity reads them.
        preferences.edit().putBoolean("key_privacy_policy_accepted", true).putBoolean("key_terms_and_conditions_accepted", true)
                .putBoolean("key_automatically_send_analytics_data_displayed", true).putBoolean("key_location_permission_displayed", true)
                .putBoolean("key_notifications_permission_displayed", true).putBoolean("key_bluetooth_nearby_permission_displayed", true).commit();
        // Background location is granted along with fine and coarse location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The phone is in New York: the stand-in answers with the US media.
        Location newYork = new Location(LocationManager.GPS_PROVIDER);
        newYork.setLatitude(40.7);
        newYork.setLongitude(-74.0);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled and its last known location set on the shadow, a last-location lookup
        // returns the New York fix without waiting for any update.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, newYork);

        // Coming to the foreground starts the refresh.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        File first = new File(app.getFilesDir(), "welcome_us_1.png");
        File second = new File(app.getFilesDir(), "welcome_us_2.png");
        // Polls up to 1000 times with 20 ms sleeps, about 20 seconds in all, idling the main
        // looper each time so that work posted back to it runs. The loop stops as soon as both
        // files exist.
        for (int i = 0; i < 1000 && !(first.exists() && second.exists()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(first.exists() && second.exists());
        // Only the media for the location's region may be downloaded, so no EU file may exist.
        assertTrue(!new File(app.getFilesDir(), "welcome_eu_1.png").exists());

        // A later Welcome, once its intro has played, shows the stored media: a black frame, then each file.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        // One second of main-looper time lets the intro finish before the image is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView image = welcome.mediaAssetView.imageView;
        // The drawable must be an AnimationDrawable, or the cast fails. Its 3 frames are one
        // leading frame plus the 2 downloaded files.
        assertEquals(3, ((AnimationDrawable) image.getDrawable()).getNumberOfFrames());
    }
}

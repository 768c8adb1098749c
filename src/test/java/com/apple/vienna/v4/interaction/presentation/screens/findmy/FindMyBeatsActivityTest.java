/*
 * Checks FindMyBeatsActivity with the default Koin modules on a plain Application. The @Before
 * method starts Koin for each test and the @After method stops it. The tests cover three paths: no
 * network opens the no-network screen and hides the content, a missing location permission opens
 * the permission screen and a later grant is noticed on resume, and a selected product fills the
 * info card.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.mapkit.LatLng;
import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;

import kotlin.Unit;

import unnamed.AppContainer;
import unnamed.LastSeenText;
import unnamed.ConnectionState;
import unnamed.DefaultModules;
import unnamed.ProductFind;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindMyBeatsActivityTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Before
    public void startKoin() {
        Application app = RuntimeEnvironment.getApplication();
        // Calls Koin's Kotlin extension from Java, so the lambda has to return Unit.INSTANCE.
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void withoutANetworkTheNoNetworkCardOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A null active network info makes the device look offline to the activity.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FindMyBeatsActivity activity = Robolectric.buildActivity(FindMyBeatsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The first activity started is the no-network screen.
        assertEquals(NoNetworkAvailable.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.getContentLayout().getVisibility());
    }

    @Test
    public void withoutLocationPermissionItAsksAndNoticesALaterGrant() {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the stored flag means the value written next comes from this run's permission
        // check.
        AppContainer.getInstance(app).preferences.edit().remove("key_previous_location_permission").commit();
        ActivityController<FindMyBeatsActivity> screen = Robolectric.buildActivity(FindMyBeatsActivity.class).setup();
        // With no location permission granted, the first started activity is the permission
        // screen.
        Intent asked = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LocationPermissionMyBeatsActivity.class.getName(), asked.getComponent().getClassName());
        // The default here is true, so a false result shows the extra was set explicitly to false.
        assertFalse(asked.getBooleanExtra("EXTRA_FROM_ON_BOARDING", true));
        // denied: the screen stays and remembers that the permission was missing
        assertFalse(AppContainer.getInstance(app).preferences.getBoolean("key_previous_location_permission", true));

        // Only the coarse permission is granted; pause and resume make the screen check again and
        // store true, and the false default proves the write happened.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.pause().resume();
        assertTrue(AppContainer.getInstance(app).preferences.getBoolean("key_previous_location_permission", false));
    }

    @Test
    public void aStoredLocationShowsOnTheCardWithItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FindMyBeatsActivity activity = Robolectric.buildActivity(FindMyBeatsActivity.class).setup().get();
        // Three days ago: 3 * 24 * 3600 = 259200, multiplied by 1000L in long arithmetic, gives
        // 259,200,000 ms.
        long lastSeen = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // A product that is not connected and has a stored location and last-seen time.
        ProductFind product = new ProductFind("00:11:22:33:44:55", "Kitchen", ConnectionState.NOT_CONNECTED,
                lastSeen, new LatLng(48.2, 16.37), null, 0);

        activity.selectProduct(product);

        assertEquals(View.VISIBLE, activity.getInfoCard().getVisibility());
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        // The expected text comes from the same formatter, so the test does not depend on the
        // exact wording.
        assertEquals(LastSeenText.formatLastSeen(activity, lastSeen),
                ((TextView) activity.findViewById(R.id.textTimeStamp)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textLastConnected).getVisibility());
    }
}

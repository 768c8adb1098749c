/*
 * Robolectric tests for SettingsActivity, the home screen shown for a connected device. Each test
 * starts Koin with DefaultModules.LIST and sets a connected BeatsDevice at 00:11:22:33:44:55 as
 * the ConnectionManager singleton's activeDevice. The first test does this inline; the others call
 * connect(app). Each test then builds the activity and drains the main looper before it reads
 * views, adapter items or started intents. tearDown undoes both pieces of global state, so every
 * test has to start Koin again. The tests cover the feature rows and layout, the device image, a
 * refresh after a source-device event, the drawer's app settings item and the one-time
 * limited-functionality screen.
 */
package com.apple.vienna.v4.interaction.presentation.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import unnamed.BeatsControllerImpl;
import unnamed.DefaultModules;
import unnamed.FeatureItem;
import unnamed.FeatureListAdapter;

import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A plain Application has no app start-up code, so the only dependencies are the ones each test
 * loads through startKoin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {
    @After
    public void tearDown() {
        // The connection manager is a singleton: later tests must not see this device connected.
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        // Koin keeps one global context, and a second startKoin without this stop would fail in
        // the next test.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void homeScreenListsTheConnectedDevicesFeatures() {
        Application app = RuntimeEnvironment.getApplication();
        // The Kotlin lambda is called from Java, so it has to return Unit.INSTANCE explicitly.
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        // The device needs a controller before the screen opens, and it uses the same BCD adapter
        // type as the controller.
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setDeviceName("Kitchen");
        device.setIsConnected(true);
        // Two features are given; the expected row kinds put RENAME before them and REGISTER and
        // ABOUT after them.
        device.setFeatureList(new ArrayList<>(Arrays.asList(BeatsDevice.Feature.IN_EAR_DETECTION, BeatsDevice.Feature.MICROPHONE)));
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;

        // setup() takes the activity through create, start and resume; the idle that follows runs
        // work posted to the main looper, so presenter results reach the list.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.settingsRecyclerView);
        StringBuilder kinds = new StringBuilder();
        // Reads the adapter's items field directly and joins each FeatureItem's kind with a
        // trailing space, which the expected string also ends with.
        for (Object item : ((FeatureListAdapter) list.getAdapter()).items) {
            kinds.append(((FeatureItem) item).kind).append(' ');
        }
        StringBuilder shown = new StringBuilder();
        // Only children the RecyclerView has laid out are visited; rows without a
        // settings_item_title view are skipped, and '|' closes each title so the contains check
        // matches a whole title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.settings_item_title);
            if (title != null) shown.append(title.getText()).append('|');
        }
        // The presenter builds one row per feature the device has, in FeatureKind order; the list shows them.
        assertEquals("RENAME FEATURES_IN_EAR_DETECTION MICROPHONE REGISTER ABOUT ", kinds.toString());
        assertTrue(shown.toString().contains("Automatic ear detection|"));
        // The limited-functionality card says what it is about under its title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.limitedFunctionalitySettingsLayout).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.limitedFunctionalityDescription)).getText().length() > 0);
        // The app bar stays on top of the screen (the screen brings it to the front), and the list starts below it.
        int[] bar = new int[2];
        int[] firstRow = new int[2];
        View appBar = activity.findViewById(R.id.app_bar_layout);
        appBar.getLocationInWindow(bar);
        list.getChildAt(0).getLocationInWindow(firstRow);
        // The bar must sit at y 0 and the first row must start at or below its bottom; with a 56
        // px bar, the row's y must be at least 56.
        assertEquals(0, bar[1]);
        assertTrue(firstRow[1] >= bar[1] + appBar.getHeight());
    }

    /**
     * Same setup as the first test, minus the feature list; the device is returned so a test can
     * change it after the screen opens.
     */
    private BeatsDevice connect(Application app) {
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setDeviceName("Kitchen");
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        return device;
    }

    @Test
    public void homeCardShowsTheDeviceImageOnItsFirstOpen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        connect(app);
        // The controller is kept so the test can drive the lifecycle step by step instead of
        // taking only the activity.
        ActivityController<SettingsActivity> home = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The education cards cover the home as it opens, then close.
        home.pause().stop();
        // Pending main-looper work runs while the screen is stopped, before it comes back to the
        // front.
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().resume();
        BeatsImageView image = home.get().findViewById(R.id.deviceImageView);
        // Glide decodes the default picture off the main thread and hands it to the card.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            // Real sleeping gives the background decode time to finish; the loop stops once a
            // drawable is set or after 250 rounds of 20 ms, about 5 s.
            Thread.sleep(20);
            // The decoded result reaches the view through the main looper, so each round drains
            // it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void settingsListFollowsTheSourceAfterTheHomeIsCoveredAndUncovered() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connect(app);
        ActivityController<SettingsActivity> home = Robolectric.buildActivity(SettingsActivity.class).setup();
        home.pause().stop();
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // A source (the phone) connects to the device, which reports it with its features.
        device.setFeatureList(new ArrayList<>(Arrays.asList(BeatsDevice.Feature.MICROPHONE)));
        // The feature list was replaced just before this event, so the list rebuilt after it must
        // come from MICROPHONE alone.
        new DeviceEventHandler(app, device).onSourceDeviceChanged(new byte[]{1, 2, 3, 4, 5, 6}, "Phone", true);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = home.get().findViewById(R.id.settingsRecyclerView);
        StringBuilder kinds = new StringBuilder();
        for (Object item : ((FeatureListAdapter) list.getAdapter()).items) {
            kinds.append(((FeatureItem) item).kind).append(' ');
        }
        // The joined kinds are the failure message, so a failing run shows the rows that were
        // actually built.
        assertTrue(kinds.toString(), kinds.toString().contains("MICROPHONE"));
    }

    @Test
    public void drawersAppSettingsItemOpensTheAppSettingsHub() {
        Application app = RuntimeEnvironment.getApplication();
        connect(app);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // performIdentifierAction returns true only when the menu item was handled, and
        // Robolectric records the intent it starts.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.app_settings, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void limitedFunctionalityOpensOnceForTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connect(app);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Called directly on the open screen with the connected device rather than through a
        // device event.
        activity.handleLimitedFunctionality(device);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LimitedFunctionalityActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55", opened.getStringExtra("EXTRA_BT_ADDRESS"));
        // The intent that was started is reused, so the new screen gets the same EXTRA_BT_ADDRESS.
        LimitedFunctionalityActivity screen = Robolectric.buildActivity(LimitedFunctionalityActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Continue has to set RESULT_OK and finish the screen.
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The second time the association is asked for again instead.
        activity.handleLimitedFunctionality(device);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Nothing started, or some other screen started, both pass; only a second
        // LimitedFunctionalityActivity launch fails.
        assertTrue(next == null || !LimitedFunctionalityActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}

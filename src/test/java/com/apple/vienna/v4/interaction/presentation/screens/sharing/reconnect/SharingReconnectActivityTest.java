/*
 * Tests SharingReconnectActivity on the real ViennaApp with a shared device already stored.
 * storeSharedDevice() starts the app, puts a BeatsDevice at ADDRESS into ProductCatalog.cache and
 * runs onDisconnected on a SingleDevice copy of it. It then stores the address under
 * key_shared_address in AppContainer's preferences. Both tests expect the screen to remove that
 * key, finish and start WelcomeActivity: one after the exit button, the other after the device
 * connects again. stopContainer stops Koin and clears the cache, the disconnect timestamps and the
 * preferences.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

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
import unnamed.ConnectionState;
import unnamed.DeviceSessionState;
import unnamed.ProductCatalog;
import unnamed.StateChangeEvent;

/** The sharing reconnect screen, opened on the real app start with a shared device stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SharingReconnectActivityTest {
    /**
     * The same address is the catalogue key, the stored preference value and the device's address,
     * so they have to match.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
        // The device cache and AppContainer's preferences are process-wide: leave them as a fresh
        // install has them for the next test that starts the app.
        ProductCatalog.cache.clear();
        DeviceSessionState.disconnectTimestamps.clear();
        // commit() writes synchronously, so the next test starts with empty preferences.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    /**
     * Kept from storeSharedDevice so the assertions read the same preferences the screens change.
     */
    private SharedPreferences preferences;
    private BeatsDevice device;

    private void storeSharedDevice() {
        Application app = PhoneProcess.start();
        // The name Kitchen is what the reconnect screen is expected to show as its title.
        device = new BeatsDevice(8, "Kitchen", ADDRESS, "", "", "", "", "", 0, BeatsBase.AdapterType.BCD, null, null);
        ProductCatalog.cache.put(ADDRESS, device);
        // The connected device is a copy of the catalogue's (DeviceConnector); its disconnect stamps the time.
        new DeviceEventHandler(app, new SingleDevice(device)).onDisconnected();
        preferences = AppContainer.getInstance(app).preferences;
        // commit() makes the key visible before any screen is built.
        preferences.edit().putString("key_shared_address", ADDRESS).commit();
    }

    @Test
    public void exitForgetsTheSharedDeviceSoTheWelcomeScreenDoesNotRouteBack() {
        storeSharedDevice();
        // After onboarding, the welcome screen routes a stored shared device to the reconnect screen.
        preferences.edit().putBoolean("key_vienna_onboarding_completed", true).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toReconnect = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SharingReconnectActivity.class.getName(), toReconnect.getComponent().getClassName());
        // The reconnect screen is built from the welcome screen's own intent, so it opens as
        // routed.
        SharingReconnectActivity activity = Robolectric.buildActivity(SharingReconnectActivity.class, toReconnect).setup().get();
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.sharing_title)).getText().toString());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.exitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exiting has to remove the stored address, or the welcome screen would send the user back
        // here again.
        assertNull(preferences.getString("key_shared_address", null));
        assertTrue(activity.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSharedDeviceConnectingAgainLeavesForTheWelcomeScreen() {
        storeSharedDevice();
        // Opened without an intent, it relies only on the stored shared device.
        SharingReconnectActivity activity = Robolectric.buildActivity(SharingReconnectActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(activity);
        // The CONNECTED event carries the catalogue's device instance; the idle that follows
        // delivers it to the open screen.
        manager.notifyDeviceChange(new StateChangeEvent(ConnectionState.CONNECTED, device, null, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preferences.getString("key_shared_address", null));
        assertTrue(activity.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

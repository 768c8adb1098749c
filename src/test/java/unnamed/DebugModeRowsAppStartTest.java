package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity;
import com.google.android.material.navigation.NavigationView;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.DebugMenu;
import host.FakeDevices;
import host.PhoneProcess;
import stubs.ApiStubServer;

/** On the running app with a connected fake device: developer mode's EndCall, Tempo access and app update rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugModeRowsAppStartTest {
    private ApiStubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
        FakeDevices.forget();
    }

    /** Drawer, Develop mode: the developer-mode screen. */
    private static DebugModeActivity openDevelopMode() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.develop_mode, 0));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return debug;
    }

    private static String value(DebugModeActivity debug, String label) {
        return ((TextView) DebugMenu.entry(debug, label).findViewById(R.id.debug_option_value)).getText().toString();
    }

    @Test
    public void endCallTestsSetTheDevicesEndCallValue() {
        Application app = PhoneProcess.start();
        BeatsDeviceApi device = FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "EndCall Test SET (SINGLE_TAP)").performClick();
        FakeDevices.idleUntil(() -> device.getEndCallControl() == 2);
        assertEquals(2, device.getEndCallControl());
        DebugMenu.entry(debug, "EndCall Test SET (DOUBLE_TAP)").performClick();
        FakeDevices.idleUntil(() -> device.getEndCallControl() == 3);
        assertEquals(3, device.getEndCallControl());
    }

    @Test
    public void checkTempoAccessShowsTheServerReachable() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "Check Tempo Access").performClick();
        FakeDevices.idleUntil(() -> "1".equals(value(debug, "Check Tempo Access")));
        assertEquals("1", value(debug, "Check Tempo Access"));
    }

    @Test
    public void checkTempoAccessShowsAnUnreachableServer() {
        // nothing listens at the base URL
        System.setProperty("vienna.api.base", "http://127.0.0.1:1/");
        ContextualDelegate.instance = null;
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "Check Tempo Access").performClick();
        FakeDevices.idleUntil(() -> "-1".equals(value(debug, "Check Tempo Access")));
        assertEquals("-1", value(debug, "Check Tempo Access"));
    }

    @Test
    public void appUpdateNotificationPostsTheNoticeForVersion211() {
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "App Update Notification").performClick();
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002);
        assertNotNull(posted);
        assertEquals("Version 2.11 of the app is available. Tap to update.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

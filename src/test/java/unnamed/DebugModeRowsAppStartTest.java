/*
 * Robolectric tests that drive single rows of the developer-mode screen on a started app with a
 * connected fake device. Each test starts the app through PhoneProcess, connects a fake through
 * FakeDevices, opens the screen from the settings drawer, and clicks or drags a row found by its
 * label. It then waits with FakeDevices.idleUntil for the effect to appear on the device, the stub
 * API server, the notification manager, the job scheduler, a dialog or the log. Tests that use the
 * stub server set the vienna.api.base property and reset static instances before
 * PhoneProcess.start, and tearDown undoes all of this.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.DialogInterface;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.beats.BeatsListener;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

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

/** On the running app with a connected fake device: developer mode's EndCall, Tempo access, app update, firmware check, seal test volume, clear-data and device test (capabilities, certificate, challenge, new analytics) rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugModeRowsAppStartTest {
    /**
     * Only the stub-server tests assign this, so it stays null in the others.
     */
    private ApiStubServer server;

    @After
    public void tearDown() {
        // Most tests start no server, so stop is guarded.
        if (server != null) {
            server.stop();
        }
        // Cleared so a later test's app start does not pick up a base URL left by an earlier test.
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
        FakeDevices.forget();
    }

    /** Drawer, Develop mode: the developer-mode screen. */
    private static DebugModeActivity openDevelopMode() {
        // setup() takes the settings screen through create, start and resume, so its drawer view
        // exists to look up.
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        // The drawer item is expected to start an activity; the call returning true shows the menu
        // handled the item.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.develop_mode, 0));
        // The shadow records the started intent instead of launching it, so the test builds the
        // screen itself from that intent.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, opened).setup().get();
        // Runs work posted during setup so the rows exist before DebugMenu looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return debug;
    }

    /**
     * idleUntil calls this repeatedly, and the row is looked up again on each call.
     */
    private static String value(DebugModeActivity debug, String label) {
        return ((TextView) DebugMenu.entry(debug, label).findViewById(R.id.debug_option_value)).getText().toString();
    }

    @Test
    public void endCallTestsSetTheDevicesEndCallValue() {
        Application app = PhoneProcess.start();
        BeatsDeviceApi device = FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "EndCall Test SET (SINGLE_TAP)").performClick();
        // Single tap is expected to leave 2 on the device and double tap 3, so the second check
        // cannot pass on the first row's value.
        FakeDevices.idleUntil(() -> device.getEndCallControl() == 2);
        assertEquals(2, device.getEndCallControl());
        DebugMenu.entry(debug, "EndCall Test SET (DOUBLE_TAP)").performClick();
        FakeDevices.idleUntil(() -> device.getEndCallControl() == 3);
        assertEquals(3, device.getEndCallControl());
    }

    @Test
    public void checkTempoAccessShowsTheServerReachable() throws Exception {
        // Port 0 lets the server pick one, and baseUrl() gives the address actually bound.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        // Cleared after the property is set and before the app starts, so no instance from an
        // earlier test is reused.
        ContextualDelegate.instance = null;
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "Check Tempo Access").performClick();
        // "1" is the row's value for a reachable server, against "-1" in the unreachable case
        // below.
        FakeDevices.idleUntil(() -> "1".equals(value(debug, "Check Tempo Access")));
        assertEquals("1", value(debug, "Check Tempo Access"));
    }

    @Test
    public void checkTempoAccessShowsAnUnreachableServer() {
        // nothing listens at the base URL
        System.setProperty("vienna.api.base", "http://127.0.0.1:1/");
        // Same reset as in the reachable case, so the unreachable URL is the one in force.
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
        // Robolectric's notification shadow looks the posted notice up by its id, 1002 here.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1002);
        assertNotNull(posted);
        assertEquals("Version 2.11 of the app is available. Tap to update.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void checkFirmwareUpdateFindsAndStartsDownloadingTheConnectedDevicesNewerFirmware() throws Exception {
        // stubs/data/firmware.json offers the fake device's product (8) a newer firmware
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        // Both singletons are dropped so this start builds them against the stub server's base
        // URL.
        FirmwareUpdateManager.instance = null;
        FirmwareDownloader.instance = null;
        // as in a new process: JobIntentService keeps the first app's job scheduler per service
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static, so reflection is needed to read it.
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        Application app = PhoneProcess.start();
        BeatsDeviceApi device = FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "Check Firmware Update").performClick();
        // The check runs off the test thread, so the test idles until the manager holds firmware
        // for the device.
        FakeDevices.idleUntil(() -> FirmwareUpdateManager.getInstance(app).getFirmware(device) != null);
        assertEquals("7A100", FirmwareUpdateManager.getInstance(app).getFirmware(device).getVersionFriendly());
        // and its download is handed to the downloader service (job 5008)
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The download is scheduled as job 5008; the test waits for it to appear among the pending
        // jobs.
        FakeDevices.idleUntil(() -> jobs.getPendingJob(5008) != null);
        assertNotNull(jobs.getPendingJob(5008));
    }

    @Test
    public void sealTestVolumeSetupSetsTheDevicesVolume() {
        Application app = PhoneProcess.start();
        BeatsDeviceApi device = FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        SeekBar bar = DebugMenu.entry(debug, "Seal Test Volume Setup").findViewById(R.id.debug_option_seekbar);
        // setProgress from code does not call onStopTrackingTouch, so the test calls the listener
        // itself, as a finished drag would.
        bar.setProgress(40);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        FakeDevices.idleUntil(() -> device.getPrimaryVolume() == 40);
        assertEquals(40, device.getPrimaryVolume());
        // The row is found again to show the bar still reads 40 after the volume round trip.
        assertEquals(40, ((SeekBar) DebugMenu.entry(debug, "Seal Test Volume Setup").findViewById(R.id.debug_option_seekbar)).getProgress());
    }

    @Test
    public void clearAllDataAsksThenClearsTheAppsData() {
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();

        DebugMenu.entry(debug, "Clear all data").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the row must only open the dialog; the looper idle lets it show first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ActivityManager activities = app.getSystemService(ActivityManager.class);
        // Checked before confirming, so the clearing can only come from the positive button.
        assertFalse(shadowOf(activities).isApplicationUserDataCleared());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activities).isApplicationUserDataCleared());
    }

    @Test
    public void deviceTestsReportTheSelectedDevicesAnswersToTheLog() {
        Application app = PhoneProcess.start();
        BeatsDeviceApi device = FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();
        // The reference is kept so the check below can tell a new array from the old one.
        byte[] before = GapaCertificateManager.buffer;

        for (String label : new String[] {"EndCall Test GET", "Device Capabilities Test", "Device Capabilities+Features Test", "GET CHALLENGE"}) {
            DebugMenu.entry(debug, label).performClick();
        }
        // The messages are read in the order they were logged, one per clicked row, without
        // idling, so each row must log during its own click.
        List<String> lines = ShadowLog.getLogsForTag("vienna_DebugMode").stream().map(item -> item.msg).collect(Collectors.toList());
        // Expected texts are built from the fake's own getters, so they follow whatever values the
        // fake reports.
        assertEquals("EndCall Test GET: endCallControl " + device.getEndCallControl() + ", muteControl " + device.getMuteControl(), lines.get(0));
        assertEquals("Device Capabilities Test: capabilities null", lines.get(1));
        assertEquals("Device Capabilities+Features Test: capabilities null, features " + device.getFeatureList(), lines.get(2));
        assertEquals("GET CHALLENGE: challenge sent to " + device.getBluetoothAddress(), lines.get(3));
        // a new challenge is kept for the device's signed answer
        assertNotSame(before, GapaCertificateManager.buffer);
        // The kept challenge is a new array of 32 bytes.
        assertEquals(32, GapaCertificateManager.buffer.length);
    }

    @Test
    public void getCertificateHandsTheDevicesCertificateToItsEventHandler() {
        Application app = PhoneProcess.start();
        BeatsDevice device = (BeatsDevice) FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();
        BeatsControllerImpl controller = (BeatsControllerImpl) device.controller;
        BeatsListener handler = controller.getEventHandler();
        List<byte[]> received = new CopyOnWriteArrayList<>();
        // The proxy records each onDataReceived payload, then passes every call on to the original
        // handler so the app sees the same events.
        controller.setEventHandler((BeatsListener) Proxy.newProxyInstance(BeatsListener.class.getClassLoader(), new Class<?>[] {BeatsListener.class}, (proxy, method, args) -> {
            if (method.getName().equals("onDataReceived")) received.add((byte[]) args[0]);
            return method.invoke(handler, args);
        }));

        DebugMenu.entry(debug, "GET CERTIFICATE").performClick();
        // Exactly one payload arrives during the click; its byte at index 3 must be 0x12.
        assertEquals(1, received.size());
        assertEquals(0x12, received.get(0)[3]);
    }

    @Test
    public void newAnalyticsSendsAnEventToTheLogEndpoint() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        Application app = PhoneProcess.start();
        // the user accepted analytics in onboarding
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_automatically_send_analytics_data_accepted", true).commit();
        FakeDevices.connect(app, "Fake Beats", 0);
        DebugModeActivity debug = openDevelopMode();
        // Entries logged during start and connect are dropped, so only the row's own event can
        // match.
        server.logsReceived.clear();

        DebugMenu.entry(debug, "new analytics").performClick();
        // The quoted "CLICK" string must appear in a received entry, not just the bare word.
        FakeDevices.idleUntil(() -> server.logsReceived.stream().anyMatch(entry -> entry.toString().contains("\"CLICK\"")));
        assertTrue(server.logsReceived.stream().anyMatch(entry -> entry.toString().contains("\"CLICK\"")));
    }
}

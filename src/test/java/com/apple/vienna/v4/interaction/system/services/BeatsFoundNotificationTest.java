/*
 * Drives the found notice from a synthetic scan. scanHeadphones binds the scan service with
 * product filter 8, builds a raw advertisement, posts the parsed ScanResult straight to
 * BleScanManager.retryHandler and polls for the notice tagged beats_found_tag. One test checks the
 * notice's channel and that its tap is a connect broadcast carrying the scanned address. The other
 * cancels the notices, fires the delete intent and expects no repost. tearDown empties the static
 * scan maps and flags, the connection state, Koin and the preferences, which all outlive each
 * test.
 */
package com.apple.vienna.v4.interaction.system.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.service.notification.StatusBarNotification;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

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
import org.robolectric.util.ReflectionHelpers;

import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.BleScanManager;
import unnamed.DebugFlags;

/** A pair of headphones advertising with the case open near the phone: the scan posts the found notice, whose tap starts connecting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BeatsFoundNotificationTest {
    @After
    public void tearDown() {
        BleScanManager.scanning = false;
        BleScanManager.scanner = null;
        BleScanManager.deviceMap.clear();
        BleScanManager.lastSeenMap.clear();
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.activeDevice = null;
        manager.connecting = false;
        GlobalContext.INSTANCE.stopKoin();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    /**
     * Set by scanHeadphones to the service built for the current test.
     */
    private BeatsBudService service;

    private Notification scanHeadphones(Application app) throws Exception {
        // the notice is gated on the debug variant, as the scan handler names it
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Intent bind = new Intent(app, BeatsBudService.class).putExtra("EXTRA_PRODUCT_FILTER", 8);
        service = Robolectric.buildService(BeatsBudService.class, bind).create().get();
        service.onBind(bind);

        // manufacturer 76's payload in the fixed layout (type 7): product 8 (the catalogue's B2P headphones), lid open
        byte[] payload = new byte[17];
        payload[2] = 7;
        payload[3] = 8;
        // Four header bytes precede the payload: length, AD type and the two-byte manufacturer id,
        // so 4 + 17 = 21 bytes.
        byte[] advert = new byte[4 + payload.length];
        // The AD length counts every byte after itself: type (1) + id (2) + payload (17) = 20.
        advert[0] = (byte) (3 + payload.length);
        // 0xFF is the standard AD type for manufacturer-specific data. The id that follows is
        // little-endian, so 76 in byte 2 and the untouched 0 in byte 3 give id 76.
        advert[1] = (byte) 0xFF;
        advert[2] = 76;
        System.arraycopy(payload, 0, advert, 4, payload.length);
        // parseFromBytes is a hidden static method on ScanRecord, hence the reflective call.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, advert));
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:77"), record, -40, 0L);
        // Hands the result to the scan handler directly instead of through a scan callback.
        BleScanManager.retryHandler.sendMessage(Message.obtain(BleScanManager.retryHandler, 0, result));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification found = null;
        // Polls up to 100 rounds. Each round is a 20 ms real sleep for work off the main thread
        // plus 100 ms of looper time, so at most about 2 s of wall time and 10 s of simulated
        // time. The result stays null if the notice never appears.
        for (int i = 0; i < 100 && found == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            found = foundNotice(notifications);
        }
        return found;
    }

    /**
     * Returns the first active notification tagged beats_found_tag, or null when none is posted.
     */
    private static Notification foundNotice(NotificationManager notifications) {
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            if ("beats_found_tag".equals(posted.getTag())) return posted.getNotification();
        }
        return null;
    }

    @Test
    public void scannedHeadphonesPostTheFoundNoticeWhoseTapAsksToConnect() throws Exception {
        Application app = PhoneProcess.start();
        Notification found = scanHeadphones(app);
        assertNotNull(found);
        assertEquals("channel_beats_found", found.getChannelId());

        // its tap is the connect broadcast that BeatsBudService's receiver turns into DeviceConnector.connect
        // (sending it here makes LocalizedAssetsRefreshTest, run later in the same JVM, miss its media: cause not found)
        Intent tap = shadowOf(found.contentIntent).getSavedIntent();
        assertEquals("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT", tap.getAction());
        assertEquals("00:11:22:33:44:77", tap.getSerializableExtra("EXTRA_BEATS_BUD_INFO", unnamed.DeviceStatus.class).address);
        assertTrue(shadowOf(found.contentIntent).isBroadcast());
    }

    @Test
    public void swipingTheNoticeAwayStopsItsRepost() throws Exception {
        Application app = PhoneProcess.start();
        Notification found = scanHeadphones(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // the notice is re-posted every 5 s for 30 s; the user swipes it away, which sends its delete intent
        notifications.cancelAll();
        found.deleteIntent.send();
        // Ten seconds of looper time spans two 5 s repost intervals, so a repost that was still
        // scheduled would have shown up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, foundNotice(notifications));
    }
}

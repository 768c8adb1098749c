/*
 * Checks the ignore action of the update-available receiver under a plain Application. Each test
 * posts a notification with id 7 through postUpdateNotification, sends the ignore action straight
 * to the receiver class, drains the main looper, and then reads a per-id preference flag and the
 * active notifications. With a notification_id extra of 7, the flag key_notification_7 is set and
 * the notice is cancelled. With no id extra, nothing is recorded under id 0 and the notice stays.
 */
package com.apple.vienna.v4.interaction.system.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import unnamed.AppContainer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateAvailableNotificationBroadcastReceiverTest {
    private static final String IGNORE = "com.apple.vienna.UpdateAvailableNotification.IGNORE_NOTIFICATION_ACTION";

    private NotificationManager postUpdateNotification(Application app, int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created first so that the notice built against
        // channel_beats_update_available is posted on that channel.
        manager.createNotificationChannel(new NotificationChannel("channel_beats_update_available", "update", 2));
        manager.notify(id, new Notification.Builder(app, "channel_beats_update_available")
                .setSmallIcon(android.R.drawable.stat_notify_sync).build());
        return manager;
    }

    @Test
    public void ignoreActionRemembersTheChoiceAndCancelsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = postUpdateNotification(app, 7);
        // setClass makes the broadcast explicit, so it is addressed to the receiver component by
        // class rather than matched by action.
        app.sendBroadcast(new Intent(IGNORE).setClass(app, UpdateAvailableNotificationBroadcastReceiver.class)
                .putExtra("notification_id", 7));
        // Broadcast delivery runs on the main looper, so it is drained before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppContainer.getInstance(app).preferences.getBoolean("key_notification_7", false));
        assertEquals(0, manager.getActiveNotifications().length);
    }

    @Test
    public void ignoreWithoutIdKeepsTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = postUpdateNotification(app, 7);
        app.sendBroadcast(new Intent(IGNORE).setClass(app, UpdateAvailableNotificationBroadcastReceiver.class)
                .putExtra("other", 1));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppContainer.getInstance(app).preferences.getBoolean("key_notification_0", false));
        assertEquals(1, manager.getActiveNotifications().length);
    }
}

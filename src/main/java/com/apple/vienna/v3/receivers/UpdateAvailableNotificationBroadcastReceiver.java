/*
 * Handles the ignore action of an update-available notification. It stores a per-id flag in shared
 * preferences and then cancels the notification with that id.
 */
package com.apple.vienna.v3.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import prefs.AppContainer;

public class UpdateAvailableNotificationBroadcastReceiver extends BroadcastReceiver {

    public UpdateAvailableNotificationBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if(intent.getAction() != null &&
                intent.getAction().equals("com.apple.vienna.UpdateAvailableNotification.IGNORE_NOTIFICATION_ACTION")) {
            if(intent.getExtras() != null) {
                int notificationId = intent.getExtras().getInt("notification_id");
                // Bundle.getInt returns 0 when the key is missing, so 0 is treated as "no id" and
                // nothing is stored or cancelled.
                if(notificationId == 0) {
                    // error, we need the id of the item we want to ignore.
                    return;
                }
                AppContainer preferencesStore = AppContainer.getInstance(context);
                // The key is built from the id, so id 7 gives key_notification_7. apply writes the
                // value in the background instead of blocking the receiver.
                preferencesStore.preferences.edit().putBoolean("key_notification_" + notificationId, true).apply();
                NotificationManagerCompat manager = new NotificationManagerCompat(context);
                manager.a.cancel(null, notificationId);
            }
        }
    }
}

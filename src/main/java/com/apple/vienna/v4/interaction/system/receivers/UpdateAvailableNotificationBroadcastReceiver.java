/*
 * Handles the ignore action of an update-available notification by recording its id as dismissed
 * in the preferences and then cancelling the notification shown under that id.
 */
package com.apple.vienna.v4.interaction.system.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationHelper;

import unnamed.AppContainer;

public class UpdateAvailableNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("com.apple.vienna.UpdateAvailableNotification.IGNORE_NOTIFICATION_ACTION") &&
                intent.getExtras() != null) {
            int notificationId = intent.getExtras().getInt("notification_id");
            // getInt returns 0 when the extra is missing, so an id of 0 means there is nothing to
            // record or cancel.
            if (notificationId == 0) {
                return;
            }

            // Remember that this notification was dismissed by the user
            AppContainer.getInstance(context).preferences.edit().putBoolean("key_notification_" + notificationId, true).apply();
            NotificationHelper notificationHelper = new NotificationHelper(context);
            // A null tag means only a notification posted under this id without a tag is removed.
            notificationHelper.notificationManager.cancel(null, notificationId);
        }
    }
}

/*
 * When a broadcast with the notification_canceled action arrives, hands the connection manager's
 * currently connected device to the notification helper's dismissal handler; a null intent or any
 * other action is ignored.
 */
package com.apple.vienna.v3.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apple.vienna.v3.managers.ConnectionManager;

import notification.BeatsNotificationHelper;

public final class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "notification_canceled".equals(intent.getAction())) {
            BeatsNotificationHelper.Companion.onNotificationDismissed(ConnectionManager.getInstance(context).getConnectedDevice());
        }
    }
}

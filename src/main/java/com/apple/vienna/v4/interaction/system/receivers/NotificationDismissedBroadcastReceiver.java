/*
 * On a notification_canceled broadcast, passes the currently connected device to
 * BatteryStatus.releaseDevice. A null intent or any other action does nothing.
 */
package com.apple.vienna.v4.interaction.system.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.apple.vienna.v4.application.managers.BatteryStatus;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import kotlin.jvm.internal.Intrinsics;


public final class NotificationDismissedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (Intrinsics.areEqual(intent.getAction(), "notification_canceled")) {
                CountDownTimer delayTimer = BeatsNotificationManager.dismissTimer;
                // getConnectedDevice may return null when nothing is connected; releaseDevice
                // receives that value as it is, with no check here.
                BatteryStatus.releaseDevice(((ConnectionManager2) ConnectionManager.getInstance(context)).getConnectedDevice());
            }
        }
    }
}

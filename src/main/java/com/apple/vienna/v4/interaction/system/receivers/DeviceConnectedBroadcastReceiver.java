/*
 * Cancels the scheduled widget refresh when a Bluetooth audio-profile connection broadcast reports
 * the disconnected state. It does this only once onboarding is complete; any other action, or any
 * other state, leaves the refresh untouched.
 */
package com.apple.vienna.v4.interaction.system.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppContainer;
import unnamed.BeatsWidgetUpdater;
import unnamed.AppState;

public class DeviceConnectedBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Onboarding gate: until it completes, no broadcast has any effect here.
        if (AppContainer.getInstance(context).isOnboardingCompleted()) {
            if (intent != null && "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                intent.getAction();
                // Stays false unless the state extra is exactly 0. A missing extra reads as -1, so
                // the refresh is left alone.
                boolean disconnected = false;
                // 0 is the disconnected profile state
                if (intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1) == 0) {
                    disconnected = true;
                }
                if (disconnected) {
                    BeatsWidgetUpdater widgetUpdater = AppState.lock;
                    BeatsWidgetUpdater.cancelRefresh(context);
                }
            }
        }
    }
}

/*
 * Short-lived foreground service that runs one AudioManager task off the main thread and stops
 * itself after a fixed delay. Each start enters the foreground with a silent notification, hands
 * the task to a single-thread executor and arms a 10-second stop on the main thread. A new start
 * replaces the pending stop, so the timer restarts. Without an AudioManager the service posts an
 * immediate stop instead. onDestroy cancels the pending stop and shuts the executor down.
 */
package com.apple.vienna.v4.interaction.system.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PendingIntentBuilder;
import unnamed.ExecutorTask;
import unnamed.NotificationBuilder;
import unnamed.DelayedStopTask;

public final class MuteStateService extends Service {
    public static final int serviceId = 0;
    /**
     * The stop task currently posted on mainHandler. It is replaced on each start and cleared in
     * onDestroy.
     */
    public DelayedStopTask delayedStop;
    /**
     * A single worker thread, so tasks from several starts run one at a time, in start order.
     */
    public final ExecutorService executor;
    /**
     * Main-looper handler on which the stop tasks run.
     */
    public final Handler mainHandler;

    public MuteStateService() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        newSingleThreadExecutor.getClass();
        this.executor = newSingleThreadExecutor;
    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onDestroy() {
        DelayedStopTask stopTask = this.delayedStop;
        if (stopTask != null) {
            this.mainHandler.removeCallbacks(stopTask);
        }
        this.delayedStop = null;
        this.executor.shutdown();
        super.onDestroy();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        AudioManager audioManager;
        // If entering the foreground throws, the exception is swallowed and the start goes on
        // without it.
        try {
            startForeground(9001, buildForegroundNotification(), 2048);
        } catch (Exception e) {
        }
        // The audio service is used only when it really is an AudioManager; anything else is
        // treated as missing.
        Object systemService = getSystemService("audio");
        if (systemService instanceof AudioManager) {
            audioManager = (AudioManager) systemService;
        } else {
            audioManager = null;
        }
        Handler handler = this.mainHandler;
        if (audioManager == null) {
            // With no audio service, a stop task for this startId is posted with zero delay, and
            // no audio task runs.
            DelayedStopTask immediateStop = new DelayedStopTask(1);
            immediateStop.service = this;
            immediateStop.serviceId = startId;
            VarHandle.storeStoreFence();
            handler.postDelayed(immediateStop, 0);
            return 2;
        }
        // Cancels the stop armed by an earlier start, so only the newest one is pending. For
        // example, starts at 0 s and 4 s leave a single stop, due at 14 s.
        DelayedStopTask previousStop = this.delayedStop;
        if (previousStop != null) {
            handler.removeCallbacks(previousStop);
        }
        DelayedStopTask stopTask = new DelayedStopTask(0);
        stopTask.service = this;
        stopTask.serviceId = startId;
        // Publishes the stop task's fields before the handler can run it.
        VarHandle.storeStoreFence();
        this.delayedStop = stopTask;
        handler.postDelayed(stopTask, 10000);
        ExecutorTask muteTask = new ExecutorTask(9);
        muteTask.manager = audioManager;
        muteTask.service = this;
        muteTask.serviceId = startId;
        // Publishes the audio task's fields before the executor thread can read them.
        VarHandle.storeStoreFence();
        this.executor.execute(muteTask);
        return 2;
    }

    /**
     * Platform timeout callback: stops the whole service, whatever the start id.
     */
    public final void onTimeout(int startId) {
        stopSelf();
    }

    /**
     * The overload that also receives the foreground service type responds the same way.
     */
    public final void onTimeout(int startId, int foregroundServiceType) {
        stopSelf();
    }

    /**
     * Creates or updates the channel on every call before building. The ongoing notification opens
     * SettingsActivity when tapped and uses the call-controls label as both the channel name and
     * the title.
     */
    public final Notification buildForegroundNotification() {
        String packageName = getPackageName();
        packageName.getClass();
        Object systemService = getSystemService("notification");
        systemService.getClass();
        NotificationManager notificationManager = (NotificationManager) systemService;
        String string = getString(R.string.product_settings_call_controls_label_3);
        string.getClass();
        NotificationChannel notificationChannel = new NotificationChannel("channel_mute_state", string, 2);
        notificationChannel.setShowBadge(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
        PendingIntentBuilder aa1 = new PendingIntentBuilder(4);
        aa1.service = this;
        VarHandle.storeStoreFence();
        PendingIntent build = PendingIntentBuilder.build(aa1, 0, SettingsActivity.class, 335544320, null, "notification_clicked", 232);
        NotificationBuilder j = new NotificationBuilder(this, "channel_mute_state");
        j.color = getColor(R.color.logo_color);
        j.notification.icon = R.drawable.ic_beats_logo;
        j.contentTitle = NotificationBuilder.limitCharSequenceLength(string);
        j.contentIntent = build;
        j.priority = -1;
        j.ongoing = true;
        j.setFlag(2, true);
        Notification build2 = j.build();
        build2.getClass();
        return build2;
    }
}

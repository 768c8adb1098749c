package com.apple.vienna.v4.application.managers;

import android.content.Context;

/** The app update notification as developer mode's "App Update Notification" entry posts it (ActionHandler kind 3). */
public final class VersionNotes {
    public final BeatsNotificationManager notificationManager;

    public VersionNotes(Context context) {
        this.notificationManager = new BeatsNotificationManager(context);
    }

    /** Posts the app update notification for version. */
    public void open(Context context, String version) {
        notificationManager.showAppUpdateNotification(context, version);
    }
}

package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Accepting the install: opens the store page of the receiving app, or shows the install error. */
public final class ActivityCallback implements Runnable {
    public final LogsProviderActivity activity;

    public ActivityCallback(LogsProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.apple.androidtoradar.android")));
            activity.installErrorCallbacks.onFinish();
        } catch (ActivityNotFoundException e) {
            activity.installErrorCallbacks.onInstallError();
        }
    }
}

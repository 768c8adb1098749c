/*
 * Delegates to the activity's installErrorCallbacks.onFinish. Unlike ActivityCallback it starts
 * nothing, and installErrorCallbacks is read when run is called, not at construction.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

/** Declining the install: the log screen closes. */
public final class DialogCallback implements Runnable {
    public final LogsProviderActivity activity;

    public DialogCallback(LogsProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.installErrorCallbacks.onFinish();
    }
}

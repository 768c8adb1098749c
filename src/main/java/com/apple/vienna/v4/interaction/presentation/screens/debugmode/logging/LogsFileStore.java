package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.Context;

/**
 * Where captured log files go: the app's files folder (crash_files under it).
 */
public final class LogsFileStore {
    public final Context context;

    public LogsFileStore(Context context) {
        this.context = context;
    }
}

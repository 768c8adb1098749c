package com.apple.vienna.v4.application.managers;

import android.content.Context;

/**
 * Built once by FirmwareUpdateManager.getInstance with the application context; nothing reads it
 * back.
 */
public final class FirmwareUpdateHelper {
    public final Context context;

    public FirmwareUpdateHelper(Context context) {
        this.context = context;
    }
}

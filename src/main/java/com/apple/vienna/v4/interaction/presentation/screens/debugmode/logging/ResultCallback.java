/*
 * Activity result callback shared by several kinds; only kind 3 acts, finishing the target
 * activity whatever the result code.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the receiving app's screen; kind 3 (LogsProviderActivity) closes the log screen.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Other kinds ignore the result; for kind 3 target must be an Activity or the cast throws.
        if (kind == 3) {
            ((Activity) target).finish();
        }
    }
}

/*
 * Finishes the activity it was built with, whichever dialog or button triggers it. It holds a
 * plain Activity, so it can close any screen, not only the log screen.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.app.Activity;
import android.content.DialogInterface;

/** The install error's button: closes the log screen. */
public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogOkClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

/*
 * Adapts a Runnable to a dialog button: onClick ignores the dialog and the button id and simply
 * runs action. Because onClick is final, subclasses such as ConfirmationCallbackHolder can vary
 * only the Runnable.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.DialogInterface;

/** The confirmation dialog's positive button: runs the given action. */
public class ConfirmationCallbackWrapper implements DialogInterface.OnClickListener {
    public final Runnable action;

    public ConfirmationCallbackWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        action.run();
    }
}

package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

/** The confirmation dialog's negative button: runs the given action. */
public final class ConfirmationCallbackHolder extends ConfirmationCallbackWrapper {
    public ConfirmationCallbackHolder(Runnable action) {
        super(action);
    }
}

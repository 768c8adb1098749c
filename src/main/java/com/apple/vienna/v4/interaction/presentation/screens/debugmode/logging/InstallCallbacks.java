package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

/** What the log screen does when the receiving app's install is declined or fails. */
public interface InstallCallbacks {
    void onFinish();

    void onInstallError();
}

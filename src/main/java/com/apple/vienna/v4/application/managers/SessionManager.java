package com.apple.vienna.v4.application.managers;

import android.content.Context;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Whether a device session is active: ConnectionSupervisor marks it while a device is
 * connected. The app reads it before offering a downloaded app update (AppLifecycleTask).
 */
public final class SessionManager {
    private static SessionManager instance;

    public final MutableStateFlow<Boolean> activeState = StateFlowKt.MutableStateFlow(false);

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isActive() {
        return activeState.getValue();
    }

    public void setActive(boolean active) {
        activeState.setValue(active);
    }
}

/*
 * Completion for end-call commands: on success it stores level as the device's endCallControl,
 * refreshes the state listeners and then passes success on, while failure is only passed on. The
 * wrapped callback must be non-null.
 */
package com.apple.vienna.v4.application.managers;

import unnamed.Completion;

public final class CachedStateCallback implements Completion
{
    public final BeatsDevice device;

    public final int level;

    public final Completion callback;

    public CachedStateCallback(final BeatsDevice device, final int level, final Completion callback) {
        this.device = device;
        this.level = level;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        BeatsDevice.setEndCallControl(this.device, this.level);
        BeatsDevice.requestStateNotify(this.device);
        this.callback.onSuccess();
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
    }
}

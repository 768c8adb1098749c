/*
 * Adapts a success-or-failure result callback into a boolean callback: success reports true and
 * failure reports false. The wrapped callback is used without a null check.
 */
package com.apple.vienna.v3.managers;

import com.apple.beats.BeatsClient;

import com.apple.vienna.v4.application.managers.BooleanResultCallback;

public final class BeatsDeviceFlagCallback implements BeatsClient.ResultCallback {

    public final BooleanResultCallback callback;

    public BeatsDeviceFlagCallback(final BooleanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        callback.onResult(true);
    }

    @Override
    public final void onFailure() {
        callback.onResult(false);
    }
}

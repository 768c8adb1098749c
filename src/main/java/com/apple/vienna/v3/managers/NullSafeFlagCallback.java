/*
 * Adapts a success-or-failure result callback to a boolean callback, mapping success to true and
 * failure to false.
 */
package com.apple.vienna.v3.managers;

import com.apple.beats.BeatsClient;

import com.apple.vienna.v4.application.managers.BooleanResultCallback;

/**
 * Reports the result to the callback only when one was given.
 */
public final class NullSafeFlagCallback implements BeatsClient.ResultCallback {

    /**
     * May be null; each handler checks it before use.
     */
    public final BooleanResultCallback callback;

    public NullSafeFlagCallback(final BooleanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        if (callback != null) {
            callback.onResult(true);
        }
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}

/*
 * Adapts a Kotlin Boolean callback to Completion as BooleanCallback does, but a null callback is
 * allowed and both outcomes are then dropped.
 */
package com.apple.vienna.v4.application.managers;

import unnamed.Completion;

import kotlin.jvm.functions.Function1;

public final class BooleanResultCallback implements Completion
{
    public final Function1 callback;

    public BooleanResultCallback(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        final Function1 callback = this.callback;
        // The null test lets a command sent with no callback complete silently.
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onFailure() {
        final Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}

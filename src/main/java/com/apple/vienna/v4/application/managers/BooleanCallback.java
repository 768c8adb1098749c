/*
 * Adapts a Kotlin Boolean callback to Completion, invoking it with TRUE on success and FALSE on
 * failure; the callback must be non-null, since it is invoked without a check.
 */
package com.apple.vienna.v4.application.managers;

import unnamed.Completion;

import kotlin.jvm.functions.Function1;

public final class BooleanCallback implements Completion
{
    public final Function1 callback;

    public BooleanCallback(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public final void onFailure() {
        this.callback.invoke(Boolean.FALSE);
    }
}

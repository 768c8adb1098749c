/*
 * Zero-argument function object that, on invoke, passes its captured ComponentCallbacks owner to
 * kb.a_2.a and asks the result for an instance keyed by the LogsManager class, with two null
 * arguments; LogsProviderService wraps it in a synchronized lazy.
 */
package com.apple.vienna.v3.presentation.debugmode.logging;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import logs.LogsManager;

public final class LogsManagerInitializer extends Lambda implements Function0<Object> {
    public final ComponentCallbacks $owner;

    public LogsManagerInitializer(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$owner = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        return kb.a_2.a(this.$owner).a(Reflection.getOrCreateKotlinClass(LogsManager.class), null, null);
    }
}

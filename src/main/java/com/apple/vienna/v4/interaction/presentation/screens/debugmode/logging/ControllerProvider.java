package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ComponentCallbacks;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ChangeCounter;

/**
 * Initializer for LogDataProviderActivity's controller; each call to invoke() repeats the container
 * lookup.
 */
public final class ControllerProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public ControllerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    // Resolves the controller from the dependency container.
    @Override
    public final Object invoke() {
        return ChangeCounter.scopeOf(this.$this_inject).get(Reflection.getOrCreateKotlinClass(LogDataManager.class), null, null);
    }
}

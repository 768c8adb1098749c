/*
 * Supplies a zero-argument initializer that looks up the LogDataRepository from the container
 * scope tied to the given component each time it is invoked. LogDataProviderService wraps it in a
 * synchronized lazy, so the lookup runs on first use.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ChangeCounter;

public final class DependenciesProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public DependenciesProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    // Resolves the log data repository from the dependency container.
    @Override
    public final Object invoke() {
        return ChangeCounter.scopeOf(this.$this_inject).get(Reflection.getOrCreateKotlinClass(LogDataRepository.class), null, null);
    }
}

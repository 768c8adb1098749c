package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ComponentCallbacks;

import c0.b_2;

import la.a_2;

import ma.j_2;
import ma.p_2;

import repository.LogDataRepository;

/**
 * Initializer for LogDataProviderService's dependencies; the service is the component used for the
 * lookup.
 */
public final class DependenciesProvider extends j_2 implements a_2 {
    public final ComponentCallbacks $this_inject;

    public DependenciesProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    // Resolves the log data repository from the dependency container.
    @Override
    public final Object c() {
        return b_2.g(this.$this_inject).a(p_2.a(LogDataRepository.class), null, null);
    }
}

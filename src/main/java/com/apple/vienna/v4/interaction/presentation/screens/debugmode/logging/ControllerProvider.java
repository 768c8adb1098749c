package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ComponentCallbacks;

import c0.b_2;

import controller.LogDataProviderController;

import la.a_2;

import ma.j_2;
import ma.p_2;

/**
 * Initializer for LogDataProviderActivity's controller; each call to c() repeats the container
 * lookup.
 */
public final class ControllerProvider extends j_2 implements a_2 {
    public final ComponentCallbacks $this_inject;

    public ControllerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.$this_inject = componentCallbacks;
    }

    // Resolves the controller from the dependency container.
    @Override
    public final Object c() {
        return b_2.g(this.$this_inject).a(p_2.a(LogDataProviderController.class), null, null);
    }
}

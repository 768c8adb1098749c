package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.l0_2;

import qa.a_2;

import ra.j_2;
import ra.p_2;

import v4.LogDataProviderViewModel;

public final class LogDataProviderActivity$ViewModelInitializer extends j_2 implements a_2 {
    public final l0_2 owner;

    public LogDataProviderActivity$ViewModelInitializer(l0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object d() {
        // Resolves the LogDataProviderViewModel for the given owner each time it is invoked.
        return g1.p_2.b(this.owner, p_2.a(LogDataProviderViewModel.class));
    }
}

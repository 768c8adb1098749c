package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.m0_2;

import la.a_2;

import logdata.LogDataProviderViewModel;

import ma.j_2;
import ma.p_2;

import rb.c_2;

/**
 * Initializer for LogDataProviderActivity's view model; the owner passed in is the activity.
 */
public final class ViewModelProvider extends j_2 implements a_2 {
    public final m0_2 $this_viewModel;

    public ViewModelProvider(m0_2 owner) {
        super(0);
        this.$this_viewModel = owner;
    }

    @Override
    public final Object c() {
        // The view model is looked up against the owner given to the constructor.
        return c_2.a(this.$this_viewModel, null, p_2.a(LogDataProviderViewModel.class), null);
    }
}

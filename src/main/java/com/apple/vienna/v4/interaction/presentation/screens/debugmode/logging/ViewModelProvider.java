/*
 * Lazily supplies the LogDataProviderViewModel. Each invoke asks the view-model lookup for that
 * class on the given store owner, passing null for the other arguments.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ViewModelLookup;

public final class ViewModelProvider extends Lambda implements Function0 {
    public final ViewModelStoreOwner $this_viewModel;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        super(0);
        this.$this_viewModel = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelLookup.getViewModel(this.$this_viewModel, null, Reflection.getOrCreateKotlinClass(LogDataProviderViewModel.class), null);
    }
}

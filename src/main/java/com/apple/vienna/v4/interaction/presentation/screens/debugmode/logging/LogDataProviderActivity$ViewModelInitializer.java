/*
 * Factory for the activity's lazy view model: each invoke asks ViewModelLookup for the
 * LogDataProviderViewModel bound to the stored owner, with null for the remaining arguments.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ViewModelLookup;

public final class LogDataProviderActivity$ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;

    public LogDataProviderActivity$ViewModelInitializer(ViewModelStoreOwner owner) {
        // Arity 0, which matches the no-argument Function0 invoke.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelLookup.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(LogDataProviderViewModel.class), null);
    }
}

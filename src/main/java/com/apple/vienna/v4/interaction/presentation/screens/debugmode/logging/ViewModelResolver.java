/*
 * Supplies the LogsProviderViewModel for a ViewModelStoreOwner. invoke asks ViewModelLookup for
 * that class scoped to the stored owner, and LogsProviderActivity uses it as a synchronized Lazy
 * initializer, so the lookup happens on the first getViewModel call.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;


import unnamed.ViewModelLookup;

public final class ViewModelResolver extends Lambda<LogsProviderViewModel> implements Function0<LogsProviderViewModel> {
    public final ViewModelStoreOwner owner;

    public ViewModelResolver(ViewModelStoreOwner viewModelStoreOwner) {
        super(0);
        this.owner = viewModelStoreOwner;
    }

    @Override
    public final LogsProviderViewModel invoke() {
        return (LogsProviderViewModel) ViewModelLookup.getViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(LogsProviderViewModel.class), null);
    }
}

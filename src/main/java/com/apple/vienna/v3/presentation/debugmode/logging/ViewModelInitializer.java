/*
 * Zero-argument function object that, on invoke, passes its captured i0_2 owner and the
 * LogsViewModel class to w.a and returns the result; LogsProviderActivity wraps it in a
 * synchronized lazy.
 */
package com.apple.vienna.v3.presentation.debugmode.logging;

import androidx.lifecycle.i0_2;

import j1.w;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import logsharing.LogsViewModel;

public final class ViewModelInitializer extends Lambda implements Function0<Object> {
    public final i0_2 $owner;

    public ViewModelInitializer(i0_2 owner) {
        super(0);
        this.$owner = owner;
    }

    @Override
    public final Object invoke() {
        return w.a(this.$owner, Reflection.getOrCreateKotlinClass(LogsViewModel.class));
    }
}

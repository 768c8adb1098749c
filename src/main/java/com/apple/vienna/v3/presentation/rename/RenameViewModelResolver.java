/*
 * Function0 behind RenameActivity's lazy view model. invoke passes the stored callbacks to
 * kb.a_2.a, then asks for RenameViewModel's class, as given by n.a, with null and the stored
 * factory.
 */
package com.apple.vienna.v3.presentation.rename;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import ja.n;

public final class RenameViewModelResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Function0 factory;

    public RenameViewModelResolver(ComponentCallbacks callbacks, Function0 factory) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.callbacks = callbacks;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Function0 factory = this.factory;
        return kb.a_2.a(callbacks).a(n.a(RenameViewModel.class), null, factory);
    }
}

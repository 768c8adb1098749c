/*
 * Supplies a LogsController on demand. invoke passes the LogsController Kotlin class to get on the
 * scope that ChangeCounter.scopeOf returns for the stored component, and LogsProviderService wraps
 * it in a synchronized Lazy so the lookup runs once, on first access.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import android.content.ComponentCallbacks;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import unnamed.ChangeCounter;

public final class ControllerResolver extends Lambda<LogsController> implements Function0<LogsController> {
    public final ComponentCallbacks componentCallbacks;

    public ControllerResolver(ComponentCallbacks componentCallbacks2) {
        super(0);
        this.componentCallbacks = componentCallbacks2;
    }

    @Override
    public final LogsController invoke() {
        ComponentCallbacks componentCallbacks = this.componentCallbacks;
        return (LogsController) ChangeCounter.scopeOf(componentCallbacks).get(Reflection.getOrCreateKotlinClass(LogsController.class), null, null);
    }
}

package com.apple.vienna.v5.domain.usecases.base;

import unnamed.AnalyticsEntry;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pins the base result type to AnalyticsEntry; subclasses supply invoke.
 */
public abstract class ComposeFlowViennaUseCase<
    T extends ViennaUseCase.BaseParam, S,
    R> extends ViennaUseCase<T, AnalyticsEntry> {
    public static final int $stable = 8;

    public abstract Object invoke(T param, Continuation<? super FlowCollector> continuation);
}

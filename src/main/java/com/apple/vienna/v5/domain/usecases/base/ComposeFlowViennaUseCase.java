package com.apple.vienna.v5.domain.usecases.base;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pins the base result type to Pair; subclasses supply invoke.
 */
public abstract class ComposeFlowViennaUseCase<
    T extends ViennaUseCase.BaseParam, S,
    R> extends ViennaUseCase<T, Pair> {
    public static final int $stable = 8;

    public abstract Object invoke(T param, Continuation<? super FlowCollector> continuation);
}

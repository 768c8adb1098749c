/*
 * Abstract base for use cases whose suspending invoke produces a Flow instead of a single result.
 */
package com.apple.vienna.v5.domain.usecases.base;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class FlowViennaUseCase<T extends ViennaUseCase.BaseParam, R> extends ViennaUseCase<T, R> {
    public static final int $stable = 8;

    public abstract Object invoke(T param, Continuation<? super Flow> continuation);
}

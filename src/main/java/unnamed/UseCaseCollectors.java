package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import kotlinx.coroutines.flow.FlowCollector;

/** ViennaUseCase.collectors for the plain FlowCollector the Kotlin use-case bodies pass. */
public final class UseCaseCollectors {
    private UseCaseCollectors() {
    }

    public static FlowCollector collectors(ViennaUseCase useCase, FlowCollector collector) {
        return (FlowCollector) useCase.collectors(collector::emit, null);
    }
}

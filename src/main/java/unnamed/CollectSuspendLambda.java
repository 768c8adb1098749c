package unnamed;

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector ViennaUseCase.collector (kind 0) and collectors (kind 1) hand out: each write
 * outcome (kind 0), or each list of keyed outcomes (kind 1), is mapped to a UseCaseResult by the
 * use case and passed on to the transformer.
 */
public final class CollectSuspendLambda implements FlowCollector<Object> {
    public final int kind;
    public Transformer transformer;
    public ViennaUseCase useCase;

    public CollectSuspendLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (kind == 0) {
            return transformer.apply(ViennaUseCase.access$onCollect(useCase, (CollectEvent) value), continuation);
        }
        return transformer.apply(ViennaUseCase.access$onCollect(useCase, (List) value), continuation);
    }
}

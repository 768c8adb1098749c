package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * One-step conversion that takes a continuation, so results can arrive asynchronously. As a
 * FlowCollector each emitted value goes to apply.
 */
public interface Transformer extends FlowCollector {
    Object apply(Object obj, Continuation continuation);

    @Override
    default Object emit(Object value, Continuation continuation) {
        return apply(value, continuation);
    }
}

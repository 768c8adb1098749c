package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One-step conversion that takes a continuation, so results can arrive asynchronously.
 */
public interface Transformer {
    Object apply(Object obj, Continuation continuation);
}

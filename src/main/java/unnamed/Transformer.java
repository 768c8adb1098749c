package unnamed;

/**
 * One-step conversion that takes a continuation, so results can arrive asynchronously.
 */
public interface Transformer {
    Object apply(Object obj, Continuation continuation);
}

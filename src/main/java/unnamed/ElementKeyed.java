/*
 * Gives a single ElementKey default test and fold that apply the predicate or the operation to
 * itself once.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ElementKeyed extends ElementKey {
    @Override
    default boolean test(Callback predicate) {
        return (Boolean) predicate.apply(this);
    }

    @Override
    default Object fold(Function2 operation, Object initial) {
        return operation.invoke(initial, this);
    }
}

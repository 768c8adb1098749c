/*
 * When collected, this flow source combines the two source flows through the combiner and sends
 * the results to the given transformer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CombinedFlow implements FlowSource {
    public FlowSource firstFlow;
    public FlowSource secondFlow;
    public CombinerFunction combiner;

    @Override
    public final Object collect(Transformer transformer, Continuation continuation) {
        Object result = CoroutineLauncher.combine(continuation, transformer, ArrayFactories.DEFAULT, new SuspendInvokeWrapper(this.combiner, null, 2), new FlowSource[]{this.firstFlow, this.secondFlow});
        // The suspended marker is passed through so the caller suspends. Any other completion is
        // reported as Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

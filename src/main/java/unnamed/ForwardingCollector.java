package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged collector that hands each value on to another (downstream); kind says whose (16 the
 * command console's view model). The Kotlin ForwardingCollector.kt in this folder is another
 * class under the same name (not built).
 */
public final class ForwardingCollector implements FlowCollector<Object> {
    public final int kind;
    public FlowCollector downstream;

    public ForwardingCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return downstream.emit(value, continuation);
    }
}

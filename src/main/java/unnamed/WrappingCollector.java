package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged collector that wraps another (downstream). Kind 3 hands a value on only when it differs
 * from the one before (distinctUntilChanged), so the sharing reconnect view model sees each
 * connection state change once.
 */
public final class WrappingCollector implements FlowCollector<Object> {
    public final int kind;
    public FlowCollector downstream;
    public Object last = NONE;

    private static final Object NONE = new Object();

    public WrappingCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (Intrinsics.areEqual(last, value)) {
            return Unit.INSTANCE;
        }
        last = value;
        return downstream.emit(value, continuation);
    }
}

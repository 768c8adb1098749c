package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Puts each state the device use case emits into ViennaViewModel's state. */
public final class CurrentDeviceCollector implements FlowCollector<Object> {
    public ViennaViewModel updater;

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        updater.stateFlow.setValue(value);
        return Unit.INSTANCE;
    }
}

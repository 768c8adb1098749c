package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** kotlinx.coroutines' MutableStateFlow(value) under the name these files give it. */
public final class StateFlows {
    private StateFlows() {}

    public static MutableStateFlow of(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}

package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * App-wide events for the screens: a hot flow the screens collect. An event nobody collects is
 * dropped.
 */
public final class AppEventBus {
    public static final AppEventBus INSTANCE = new AppEventBus();
    public static final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    private AppEventBus() {
    }
}

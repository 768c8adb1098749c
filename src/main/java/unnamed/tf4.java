package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** kotlinx-coroutines' MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) under the name these files give it. */
public final class tf4 {
    private tf4() {}

    public static MutableSharedFlow b(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }
}

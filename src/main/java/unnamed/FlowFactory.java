package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * kotlinx.coroutines' MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow) with
 * Kotlin's default mask: bit 1 gives replay 0, bit 2 no extra buffer, bit 4 SUSPEND.
 */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static CircularBuffer create(int replay, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            replay = 0;
        }
        // The buffer holds the replay plus the extra capacity, as MutableSharedFlow sizes it.
        return new CircularBuffer(replay, replay, BufferOverflow.SUSPEND);
    }
}

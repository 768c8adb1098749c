package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

/**
 * kotlinx.coroutines' SharedFlowImpl, the class MutableSharedFlow() builds, under the name these
 * files give it.
 */
public class CircularBuffer extends SharedFlowImpl {
    public CircularBuffer(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        super(replay, bufferCapacity, onBufferOverflow);
    }
}

package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

/** kotlinx-coroutines' BufferOverflow values under the name these files give them. */
public final class f40 {
    private f40() {}

    public static final BufferOverflow DROP_OLDEST = BufferOverflow.DROP_OLDEST;
}

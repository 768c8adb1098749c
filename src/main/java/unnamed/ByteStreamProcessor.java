/*
 * Contract for a buffer processing stage that is configured with a format, takes queued input
 * buffers and an end-of-stream signal, and hands back output buffers.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface ByteStreamProcessor {
    /**
     * A zero-capacity direct buffer in native byte order.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isActive();

    /**
     * By default the position passes through unchanged.
     */
    default long adjustPosition(long j) {
        return j;
    }

    public void configure(Count count);

    public AudioFormat2 prepare(AudioFormat2 format) throws UnsupportedFormatException;

    public ByteBuffer getOutput();

    public boolean isEnded();

    public void queueInput(ByteBuffer inputBuffer);

    public void queueEndOfStream();

    public void reset();
}

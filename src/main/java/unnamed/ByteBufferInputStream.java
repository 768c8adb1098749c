/*
 * Presents a ByteBuffer as an InputStream. Reading, skipping, marking and resetting all move the
 * buffer's own position, so the stream consumes the buffer. The buffer field must be set before
 * any call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {

    public ByteBuffer buffer;
    /**
     * Holds the position saved by mark; readlimit is ignored, so the mark never expires, and reset
     * throws only when this holds -1.
     */
    public int markPosition;

    public final int available() {
        return this.buffer.remaining();
    }

    public final synchronized void mark(int readlimit) {
        this.markPosition = this.buffer.position();
    }

    public final boolean markSupported() {
        return true;
    }

    public final int read(byte[] b, int off, int len) {
        ByteBuffer buffer = this.buffer;
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // Copies at most what remains: len 10 with 4 bytes left returns 4, and the next call
        // returns -1.
        int n = Math.min(len, buffer.remaining());
        buffer.get(b, off, n);
        return n;
    }

    public final synchronized void reset() throws IOException {
        int position = this.markPosition;
        if (position == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) this.buffer).position(position);
    }

    public final long skip(long n) {
        ByteBuffer buffer = this.buffer;
        if (!buffer.hasRemaining()) {
            return 0L;
        }
        long n2 = Math.min(n, buffer.remaining());
        ((Buffer) buffer).position((int) (((long) buffer.position()) + n2));
        return n2;
    }

    public final int read() {
        ByteBuffer buffer = this.buffer;
        if (!buffer.hasRemaining()) {
            return -1;
        }
        // The mask turns a signed byte such as -1 into 255, so -1 stays free to mean end of
        // stream.
        return buffer.get() & 0xFF;
    }
}

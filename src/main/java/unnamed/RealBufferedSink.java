/*
 * Collects writes in an in-memory Buffer2 and forwards them to an underlying Sink. Each write
 * method checks closed, appends to the buffer, then calls emitCompleteSegments, which hands the
 * sink only the bytes counted by completeSegmentByteCount and keeps any remainder buffered. flush
 * and close push everything left, flush then flushes the sink, and close closes it and marks this
 * object closed. After close, every write, emit and flush call goes to
 * IllegalStateCall.fail("closed").
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink
{
    /**
     * Holds the bytes not yet handed to the sink; getBuffer exposes it, so bytes written there
     * directly reach the sink only on the next emit, flush or close.
     */
    public Buffer2 buffer;
    public Sink sink;
    /**
     * Only close sets this; once it is true, close returns at once and every write path fails.
     */
    public boolean closed;

    @Override
    public final void writeFrom(final Buffer2 buffer2, final long n) {
        // Dereferences the argument so that a null fails with NullPointerException before the
        // closed check.
        buffer2.getClass();
        if (!this.closed) {
            this.buffer.writeFrom(buffer2, n);
            this.emitCompleteSegments();
            return;
        }
        IllegalStateCall.fail("closed");
    }

    @Override
    public final BufferedSink writeDecimalLong(final long n) {
        if (!this.closed) {
            this.buffer.writeDecimalLong(n);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    public final BufferedSink emitCompleteSegments() {
        final Buffer2 buffer = this.buffer;
        if (!this.closed) {
            // When the count is zero the sink is not called, so small writes stay buffered until
            // enough accumulate, or until flush or close.
            final long k = buffer.completeSegmentByteCount();
            if (k > 0L) {
                this.sink.writeFrom(buffer, k);
            }
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    public final BufferedSink writeInt(final int n) {
        if (!this.closed) {
            this.buffer.writeInt(n);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final void close() {
        final Sink sink = this.sink;
        if (this.closed) {
            return;
        }
        // The first failure is kept, and a later failure from closing the sink is dropped, so the
        // original error is the one that surfaces.
        Throwable t = null;
        try {
            final Buffer2 buffer = this.buffer;
            // Drains whatever is buffered before closing the sink; if this write throws, the sink
            // is still closed below.
            final long byteCount = buffer.size;
            if (byteCount > 0L) {
                sink.writeFrom(buffer, byteCount);
            }
        } catch (Throwable e) {
            t = e;
        }
        try {
            sink.close();
        } catch (Throwable e) {
            if (t == null) {
                t = e;
            }
        }
        // Marked closed before rethrowing, so a failed close is not retried and later writes fail
        // with "closed".
        this.closed = true;
        if (t != null) {
            // Rethrows the saved throwable as it is, checked or not, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    public final BufferedSink writeShort(final int n) {
        if (!this.closed) {
            this.buffer.writeShort(n);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final void flush() {
        final Sink sink = this.sink;
        if (!this.closed) {
            final Buffer2 buffer = this.buffer;
            final long byteCount = buffer.size;
            // An empty buffer skips the write but still flushes the sink.
            if (byteCount > 0L) {
                sink.writeFrom(buffer, byteCount);
            }
            sink.flush();
            return;
        }
        IllegalStateCall.fail("closed");
    }

    @Override
    public final Buffer2 getBuffer() {
        return this.buffer;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeBytes(final int n, final byte[] array) {
        if (!this.closed) {
            // Writes the first n bytes of the array, starting at offset 0; the count comes before
            // the array in this signature.
            this.buffer.write(array, 0, n);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final BufferedSink writeUtf8(final String s) {
        s.getClass();
        if (!this.closed) {
            this.buffer.writeUtf8(s);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeAll(final Charsets charsets) {
        charsets.getClass();
        if (!this.closed) {
            final Buffer2 buffer = this.buffer;
            buffer.getClass();
            // Asks the source to write all size() of its bytes into this buffer, rather than this
            // buffer reading from it.
            charsets.write(buffer, charsets.size());
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink write(final byte[] array) {
        array.getClass();
        if (!this.closed) {
            final Buffer2 buffer = this.buffer;
            buffer.getClass();
            buffer.write(array, 0, array.length);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final BufferedSink writeLong(final long n) {
        if (!this.closed) {
            this.buffer.writeLong(n);
            this.emitCompleteSegments();
            return this;
        }
        IllegalStateCall.fail("closed");
        return null;
    }

    @Override
    public final int write(final ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        if (!this.closed) {
            // Returns the count reported by buffer.write, after complete segments have been
            // emitted.
            final int write = this.buffer.write(byteBuffer);
            this.emitCompleteSegments();
            return write;
        }
        IllegalStateCall.fail("closed");
        return 0;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Buffers writes to a FileOutputStream in an array requested at 65536 bytes from a BufferPool, and
 * writes the array out whenever it fills and on flush. close flushes, closes the stream even if
 * flushing throws, and then returns the array to the pool.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPoolOutputStream extends OutputStream {
    public final FileOutputStream out;
    public byte[] buffer;
    public int count;
    public final BufferPool pool;
    public BufferedPoolOutputStream(final FileOutputStream os, final BufferPool pool) {
        this.out = os;
        this.pool = pool;
        this.buffer = (byte[]) pool.acquire(65536, byte[].class);
    }
    @Override
    public final void close() throws IOException {
        final OutputStream out = this.out;
        try {
            this.flush();
        } finally {
            out.close();
        }
        // The array is released once and the field is cleared, so a second close does not return
        // it to the pool again.
        final byte[] buffer = this.buffer;
        if (buffer != null) {
            this.pool.release(buffer);
            this.buffer = null;
        }
    }
    @Override
    public final void flush() throws IOException {
        if (this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
        this.out.flush();
    }
    @Override
    public final void write(final byte[] array, final int n, final int n2) throws IOException {
        int i = 0;
        do {
            final int remaining = n2 - i;
            final int offset = n + i;
            // large writes on an empty buffer go straight to the stream
            if (this.count == 0 && remaining >= this.buffer.length) {
                this.out.write(array, offset, remaining);
                return;
            }
            // Copies as much as fits and writes the buffer out when it is full. With a 65536-byte
            // buffer and count 100, a 70000-byte write copies 65436 bytes, writes 65536 bytes out,
            // then buffers the remaining 4564.
            final int min = Math.min(remaining, this.buffer.length - this.count);
            System.arraycopy(array, offset, this.buffer, this.count, min);
            this.count += min;
            i += min;
            if (this.count == this.buffer.length && this.count > 0) {
                this.out.write(this.buffer, 0, this.count);
                this.count = 0;
            }
        } while (i < n2);
    }
    @Override
    public final void write(final byte[] array) throws IOException {
        this.write(array, 0, array.length);
    }
    @Override
    public final void write(final int n) throws IOException {
        // A full buffer is written out right after it fills, so count is always below the capacity
        // here and the slot exists.
        final byte[] buffer = this.buffer;
        final int count = this.count;
        this.count = count + 1;
        buffer[count] = (byte) n;
        if (this.count == this.buffer.length && this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
    }
}

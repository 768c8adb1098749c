/*
 * Forwards every InputStream call to source. The read and skip methods keep any IOException they
 * throw in lastError before rethrowing it, so a caller can inspect the failure later.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/*
 * InputStream wrapper that records the last IOException thrown by the wrapped stream.
 */
public final class ErrorRecordingInputStream extends InputStream {

    public static final ArrayDeque BUFFER_POOL;

    static {
        // touches Buffers so that its static state is set up first
        char[] chars = Buffers.chars;
        BUFFER_POOL = new ArrayDeque<>(0);
    }

    /**
     * Must be assigned before any stream method runs; each method dereferences it without a check.
     */
    public SourceStream source;
    /**
     * Holds only the most recent failure; a later successful read leaves it unchanged, and
     * available, close, mark and reset never set it.
     */
    public IOException lastError;

    @Override
    public final int available() {
        return this.source.available();
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final void mark(int limit) {
        this.source.mark(limit);
    }

    @Override
    public final boolean markSupported() {
        // The getClass call only forces a NullPointerException when source is null; the result is
        // true whatever source supports.
        this.source.getClass();
        return true;
    }

    @Override
    public final int read() throws IOException {
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            return this.source.read();
        } catch (IOException e) {
            // Recording first and rethrowing the same object means the caller sees the exception
            // unchanged and lastError refers to it.
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        this.source.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            return this.source.skip(n);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        try {
            return this.source.read(b);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            // lets the checked IOException be caught
            if (false) {
                throw (IOException) null;
            }
            return this.source.read(b, off, len);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }
}

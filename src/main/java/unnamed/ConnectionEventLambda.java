/*
 * Adapts three byte sources to InputStream, choosing behavior per call by kind. Kind 0 reads an
 * okio Buffer directly. Kind 1 reads bytes that a Bluetooth GATT transport queues. It waits in
 * timed polls until data arrives or the transport's connection state shows it is disconnected,
 * disconnecting or in error. The remaining kinds read through a RealBufferedSource, refilling its
 * buffer from upstream 8192 bytes at a time, and fail with IOException once it is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.RealBufferedSource;
import okio.Segment;
import okio.SegmentPool;

// kind 0 reads a buffer, kind 1 a Bluetooth GATT transport, other kinds a buffered source
public final class ConnectionEventLambda extends InputStream {
    public final int kind;
    public final Object target;

    public ConnectionEventLambda(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void noop() {
    }

    @Override
    public int available() {
        switch (this.kind) {
            case 0: {
                // The buffer size is capped at Integer.MAX_VALUE because available returns an int.
                return (int)Math.min(((Buffer)this.target).size(), 2147483647L);
            }
            case 1: {
                return ((BluetoothGattTransport)this.target).receiveBuffer.size();
            }
            default: {
                final RealBufferedSource realBufferedSource = (RealBufferedSource)this.target;
                if (!realBufferedSource.closed) {
                    return (int)Math.min(realBufferedSource.bufferField.size(), 2147483647L);
                }
                throwIoException("closed");
                return 0;
            }
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.kind) {
            case 0: {
                break;
            }
            // Only kind 2 closes the underlying source. Kind 0 does nothing, and the other kinds
            // use InputStream's default close.
            case 2: {
                ((RealBufferedSource)this.target).close();
                break;
            }
            default: {
                super.close();
            }
        }
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        switch (this.kind) {
            case 0: {
                b.getClass();
                return ((Buffer)this.target).read(b, off, len);
            }
            case 1: {
                final BluetoothGattTransport bluetoothGattTransport = (BluetoothGattTransport)this.target;
                final LinkedBlockingQueue<Byte> receiveBuffer = bluetoothGattTransport.receiveBuffer;
                b.getClass();
                // Bounds that do not fit the array make this kind return -1 rather than throw.
                if (off >= 0 && len >= 0 && len <= b.length - off) {
                    if (len == 0) {
                        return 0;
                    }
                    Byte n;
                    try {
                        while (true) {
                            // Waits up to 5000 ms per poll for the first byte, and waits again
                            // after each timeout while the connection is still up.
                            n = receiveBuffer.poll(5000L, TimeUnit.MILLISECONDS);
                            if (n != null) {
                                break;
                            }
                            final ConnectionStatus value = bluetoothGattTransport.mutableConnectionState.getValue();
                            if (value instanceof DisconnectedState) {
                                return -1;
                            }
                            if (value instanceof DisconnectingState) {
                                return -1;
                            }
                            if (value instanceof ErrorState) {
                                return -1;
                            }
                        }
                    } catch (InterruptedException e) {
                        throw sneakyThrow(e);
                    }
                    b[off] = n;
                    // After the first byte, queued bytes are taken without waiting. With len 4,
                    // one byte awaited and two more queued, the call returns 3.
                    int i = 1;
                    while (i < len) {
                        final Byte n2 = receiveBuffer.poll();
                        if (n2 == null) {
                            return i;
                        }
                        b[off + i] = n2;
                        ++i;
                    }
                    return i;
                }
                final String t = BluetoothGattTransport.logTag;
                return -1;
            }
            default: {
                b.getClass();
                final RealBufferedSource realBufferedSource = (RealBufferedSource)this.target;
                final Buffer buffer = realBufferedSource.bufferField;
                if (realBufferedSource.closed) {
                    throwIoException("closed");
                    return 0;
                }
                LazyFactory.checkOffsetAndCount(b.length, off, len);
                // Buffered bytes are served first, and upstream is read only when the buffer is
                // empty, so one call never blocks for more than one refill.
                if (buffer.size() != 0L) {
                    return buffer.read(b, off, len);
                }
                if (realBufferedSource.source.read(buffer, 8192L) == -1L) {
                    return -1;
                }
                return buffer.read(b, off, len);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 0: {
                return ((Buffer)this.target) + ".inputStream()";
            }
            case 2: {
                return ((RealBufferedSource)this.target) + ".inputStream()";
            }
        }
    }

    @Override
    public long transferTo(final OutputStream out) throws IOException {
        switch (this.kind) {
            default: {
                return super.transferTo(out);
            }
            case 2: {
                out.getClass();
                final RealBufferedSource target = (RealBufferedSource)this.target;
                final Buffer buffer = target.bufferField;
                if (target.closed) {
                    throwIoException("closed");
                    return 0L;
                }
                long n = 0L;
                // Keeps refilling until upstream is exhausted, and returns the total number of
                // bytes written.
                while (buffer.size() != 0L || target.source.read(buffer, 8192L) != -1L) {
                    final long h = buffer.size();
                    n += h;
                    long n3 = h;
                    // Copies straight from the buffer's segments into out, with no intermediate
                    // array. For 10000 buffered bytes held as 8192 + 1808, this means two writes.
                    LazyFactory.checkOffsetAndCount(n3, 0L, n3);
                    Segment bufferSegment = buffer.head;
                    while (n3 > 0L) {
                        bufferSegment.getClass();
                        final int min = (int)Math.min(n3, (long)(bufferSegment.limit - bufferSegment.pos));
                        out.write(bufferSegment.data, bufferSegment.pos, min);
                        bufferSegment.pos += min;
                        buffer.setSize$okio(buffer.size() - min);
                        n3 -= min;
                        // A fully consumed segment is unlinked from the buffer and returned to the
                        // pool.
                        if (bufferSegment.pos == bufferSegment.limit) {
                            final Segment next = bufferSegment.pop();
                            buffer.head = next;
                            SegmentPool.recycle(bufferSegment);
                            bufferSegment = next;
                        }
                    }
                }
                return n;
            }
        }
    }

    @Override
    public int read() throws IOException {
        switch (this.kind) {
            default: {
                final RealBufferedSource realBufferedSource = (RealBufferedSource)this.target;
                final Buffer buffer = realBufferedSource.bufferField;
                if (realBufferedSource.closed) {
                    throwIoException("closed");
                    return 0;
                }
                if (buffer.size() != 0L) {
                    // The mask turns the signed byte into the 0–255 range that InputStream.read
                    // requires.
                    return buffer.readByte() & 0xFF;
                }
                if (realBufferedSource.source.read(buffer, 8192L) == -1L) {
                    return -1;
                }
                return buffer.readByte() & 0xFF;
            }
            case 0: {
                final Buffer buffer2 = (Buffer)this.target;
                if (buffer2.size() > 0L) {
                    return buffer2.readByte() & 0xFF;
                }
                return -1;
            }
            case 1: {
                final BluetoothGattTransport bluetoothGattTransport = (BluetoothGattTransport)this.target;
                try {
                    while (true) {
                        // The single-byte read polls in 100 ms steps, with the same end-of-stream
                        // rule as the array read.
                        final Byte n = bluetoothGattTransport.receiveBuffer.poll(100L, TimeUnit.MILLISECONDS);
                        if (n != null) {
                            return n & 0xFF;
                        }
                        final ConnectionStatus value = bluetoothGattTransport.mutableConnectionState.getValue();
                        if (value instanceof DisconnectedState) {
                            return -1;
                        }
                        if (value instanceof DisconnectingState) {
                            return -1;
                        }
                        if (value instanceof ErrorState) {
                            return -1;
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is rethrown as InterruptedException without being declared.
                    throw sneakyThrow(e);
                }
            }
        }
    }

    private static void throwIoException(final String message) {
        throw sneakyThrow(new IOException(message));
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

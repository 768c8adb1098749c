/*
 * Decodes an HTTP chunked response body from the exchange's buffered source. Each read either
 * continues the current chunk or parses the next chunk header. A zero-size chunk reads the
 * trailers, passes them to the client's cookie handler, and marks the body complete. Closing early
 * tries to drain the remaining chunks. If draining fails, the connection is barred from further
 * exchanges.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.text.StringsKt;

public final class ChunkedSource extends AbstractSource {
    public final Exchange exchange;
    public final Request request;
    /**
     * Bytes left in the current chunk. -1 means no header has been read yet, and 0 means the chunk
     * is finished and its trailing line ending is still unread.
     */
    public long bytesRemaining;
    /**
     * Cleared once the zero-size last chunk is read, after which every read returns -1.
     */
    public boolean hasMoreChunks;

    public ChunkedSource(final Exchange exchange, final Request request) {
        super(exchange);
        this.exchange = exchange;
        this.request = request;
        this.bytesRemaining = -1L;
        this.hasMoreChunks = true;
    }

    @Override
    public void close() {
        if (this.closed) {
            return;
        }
        if (this.hasMoreChunks) {
            boolean discarded = false;
            try {
                // Draining lets the connection be reused. If it does not finish, the connection is
                // marked so that no further exchanges use it.
                discarded = Util.discard(this, 100);
            } catch (Exception e) {
                // only I/O failures while discarding are ignored
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!discarded) {
                this.exchange.connection.noNewExchanges();
                this.responseBodyComplete();
            }
        }
        this.closed = true;
    }

    @Override
    public long read(final Buffer2 sink, final long byteCount) {
        try {
            final BufferedByteSource realBufferedSource = this.exchange.source;
            if (this.closed) {
                ThrowingHelper.throwIllegalState("closed");
                return 0L;
            }
            if (!this.hasMoreChunks) {
                return -1L;
            }
            if (this.bytesRemaining != 0L && this.bytesRemaining != -1L) {
                // Each read is capped at 8192 bytes, at the caller's byteCount, and at what is
                // left of the chunk.
                final long read = super.read(sink, Math.min(Math.min(8192L, byteCount), this.bytesRemaining));
                // End of stream inside a chunk is a protocol error, and the connection is not
                // reused afterwards.
                if (read == -1L) {
                    this.exchange.connection.noNewExchanges();
                    final ProtocolException cause = new ProtocolException("unexpected end of stream");
                    this.responseBodyComplete();
                    throw cause;
                }
                this.bytesRemaining -= read;
                return read;
            }
            else {
                if (this.bytesRemaining != -1L) {
                    // consume the line ending that follows the previous chunk
                    realBufferedSource.readLineStrict();
                }
                final String obj;
                try {
                    // A header such as "1a;name=v" gives a size of 26. The rest of the line,
                    // ";name=v", passes the check below as a chunk extension.
                    this.bytesRemaining = realBufferedSource.readHexLong();
                    obj = StringsKt.trim(realBufferedSource.readLineStrict()).toString();
                }
                catch (NumberFormatException ex) {
                    throw new ProtocolException(ex.getMessage());
                }
                // The size must be non-negative, and the rest of the line must be empty or start
                // with ";". Anything else is rejected with the size and text in the message.
                if (this.bytesRemaining >= 0L && (obj.length() <= 0 || StringsKt.startsWith(obj, ";", false))) {
                    if (this.bytesRemaining == 0L) {
                        this.hasMoreChunks = false;
                        final Exchange exchange = this.exchange;
                        // Trailers follow the last chunk and must be consumed before the body is
                        // complete.
                        exchange.trailers = exchange.headersReader.readHeaders();
                        final HttpClient client = this.exchange.client;
                        client.getClass();
                        final Logger2 cookieJar = client.cookieJar;
                        final Exchange exchange2 = this.exchange;
                        final ResponseHeaders trailers = exchange2.trailers;
                        trailers.getClass();
                        HeaderUtils.receiveHeaders(cookieJar, this.request, trailers);
                        this.responseBodyComplete();
                    }
                    if (!this.hasMoreChunks) {
                        return -1L;
                    }
                    final long read2 = super.read(sink, Math.min(Math.min(8192L, byteCount), this.bytesRemaining));
                    if (read2 == -1L) {
                        this.exchange.connection.noNewExchanges();
                        final ProtocolException cause2 = new ProtocolException("unexpected end of stream");
                        this.responseBodyComplete();
                        throw cause2;
                    }
                    this.bytesRemaining -= read2;
                    return read2;
                }
                else {
                    throw new ProtocolException("expected chunk size and optional extensions but was \""
                            + this.bytesRemaining + obj + "\"");
                }
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Writes an HTTP/1 request body onto the exchange's sink in chunked transfer encoding. Each
 * non-empty write sends the byte count through y, CRLF, the bytes, then CRLF, and close sends the
 * terminating zero-length chunk. After close, write throws, flush does nothing, and exchange.state
 * is 3.
 */
package unnamed;

public final class ChunkedSink implements Sink {

    public Http1Writer exchange;
    public ForwardingTimeout requestBody;

    public boolean closed;

    @Override
    public void write(Buffer2 source, long byteCount) {
        BufferedSink sink = this.exchange.sink;
        if (closed) {
            ThrowingHelper.throwIllegalState("closed");
            return;
        } else if (byteCount == 0L) {
            // A zero-length chunk would mark the end of the body, so an empty write sends nothing.
            return;
        }
        sink.y(byteCount);
        sink.u("\r\n");
        sink.F(source, byteCount);
        sink.u("\r\n");
    }

    @Override
    public synchronized void flush() {
        if (closed)
            return;
        exchange.sink.flush();
    }

    @Override
    public Timeout timeout() {
        return requestBody;
    }

    @Override
    public synchronized void close() {
        if (closed)
            return;
        closed = true;
        exchange.sink.u("0\r\n\r\n");
        ForwardingTimeout requestBody = this.requestBody;
        {
            // The ForwardingTimeout is pointed at Timeout.d before a() and b() are called on the
            // old delegate, so later timeout() callers no longer forward to it.
            Timeout delegate = requestBody.delegate;
            requestBody.delegate = Timeout.d;
            delegate.a();
            delegate.b();
        }
        exchange.state = 3;
    }
}

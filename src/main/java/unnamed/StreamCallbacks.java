/*
 * Callbacks that a stream reports to: packets, which may be rejected as malformed, requests with a
 * sink for replies, close, a flag bit and numbered events.
 */
package unnamed;

public interface StreamCallbacks {
    void onPacket(final ByteBuffer2 buffer) throws MalformedDataException;

    void onRequest(final StreamRequest request, final ResponseSink responseSink);

    void onClose();

    void onFlag(boolean bit);

    void onEvent(long id, int event);
}

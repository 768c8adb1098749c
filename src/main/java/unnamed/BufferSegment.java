/*
 * Describes one node of a circular doubly linked list of byte windows: bytes from pos up to limit
 * in data are the live ones, and several segments may view one array after share(). pop and push
 * unlink and link nodes in place, and writeTo moves bytes from this segment into an owned sink,
 * compacting the sink first when its tail lacks room.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class BufferSegment {
    public BufferSegment next;
    public BufferSegment prev;
    public final byte[] data;
    /**
     * Only segments built with the no-argument constructor own their 8192-byte array and may act
     * as a writeTo sink.
     */
    public final boolean owner;
    /**
     * Set on both segments by share(); a shared sink is not compacted by writeTo.
     */
    public boolean shared;
    public int pos;
    public int limit;

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Returns the next node, or null when this was the only one in the ring; both links must be
     * set before the call, and they are cleared afterwards.
     */
    public final BufferSegment pop() {
        BufferSegment next = this.next;
        BufferSegment result = next == this ? null : next;
        BufferSegment prev = this.prev;
        prev.next = this.next;
        BufferSegment following = this.next;
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    /**
     * Inserts segment right after this one; this.next must already be non-null.
     */
    public final void push(BufferSegment segment) {
        segment.prev = this;
        segment.next = this.next;
        BufferSegment next = this.next;
        next.prev = segment;
        this.next = segment;
    }

    /**
     * The copy views the same array and range with owner false, so it can never be a writeTo sink;
     * marking this segment shared blocks its own compaction too.
     */
    public final BufferSegment share() {
        this.shared = true;
        int pos = this.pos;
        int limit = this.limit;
        return new BufferSegment(this.data, pos, limit, true);
    }

    /**
     * Copies byteCount bytes from this.pos to the sink's limit; the caller must keep byteCount
     * within limit - pos. Example: sink pos 3000, limit 8000, byteCount 500 gives newLimit 8500 >
     * 8192, so the 5000 live bytes move to index 0, limit becomes 5000, and the copy ends at 5500.
     * A shared sink, or one where newLimit - pos exceeds 8192, goes to Asserts.fail() and nothing
     * is copied.
     */
    public final void writeTo(BufferSegment sink, int byteCount) {
        byte[] sinkData = sink.data;
        if (sink.owner) {
            int sinkLimit = sink.limit;
            int newLimit = sinkLimit + byteCount;
            // Not enough room after the limit: move the sink's bytes to the start first
            if (newLimit > 8192) {
                if (sink.shared) {
                    Asserts.fail();
                    return;
                }
                int sinkPos = sink.pos;
                if (newLimit - sinkPos > 8192) {
                    Asserts.fail();
                    return;
                }
                ArraysKt.copyInto(sinkData, sinkData, 0, sinkPos, sinkLimit);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
            int destinationOffset = sink.limit;
            int pos = this.pos;
            ArraysKt.copyInto(this.data, sinkData, destinationOffset, pos, pos + byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        Errors.illegalState("only owner can write");
    }

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }
}

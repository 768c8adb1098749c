/*
 * Holds a chunk's size and timestamp. parse reads eight bytes from the input into the shared
 * scratch buffer and rewinds it. It then reads an int size followed by a long timestamp and fences
 * stores before returning the new header.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ChunkHeader {
    public int size;
    public long timestamp;

    public ChunkHeader(long timestamp, int size) {
        this.size = size;
        this.timestamp = timestamp;
    }

    public static ChunkHeader parse(ExtractorInput input, ByteBuffer2 scratch) {
        input.readFully(scratch.data, 0, 8);
        scratch.setPosition(0);
        int size = scratch.readInt();
        long timestamp = scratch.readLong();
        ChunkHeader header = new ChunkHeader();
        header.size = size;
        header.timestamp = timestamp;
        VarHandle.storeStoreFence();
        return header;
    }

    public ChunkHeader() {
    }
}

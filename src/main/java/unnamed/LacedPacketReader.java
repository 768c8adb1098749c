/*
 * Rebuilds packets from paged, laced input. Each page header lists segment lengths, and a packet
 * is the run of segments up to the first length below 255, possibly spanning pages. readPacket
 * appends segment bytes to buffer until a packet ends, reading a new page header whenever
 * segmentIndex is negative, and returns false if input ends first. packetFinished carries over
 * between calls so the next call starts a fresh packet.
 */
package unnamed;

import java.io.EOFException;

public final class LacedPacketReader {
    public OggPageInfo header;
    public ByteBuffer2 buffer;
    public int segmentIndex;
    public int bytesScanned;
    public boolean packetFinished;

    // Adds up lacing values from the given segment until one is below 255 or the page ends.
    public final int sumLacingValues(int i) {
        int value;
        this.bytesScanned = 0;
        int sum = 0;
        // Worked example: lacing values 255, 255, 10 starting at index 0 give a sum of 520 with
        // bytesScanned 3.
        do {
            int scanned = this.bytesScanned;
            int index = i + scanned;
            OggPageInfo pageHeader = this.header;
            // When the page ends while the last value was 255, the partial sum is returned and the
            // packet continues on the next page.
            if (index >= pageHeader.segmentCount) {
                return sum;
            }
            int[] lacingValues = pageHeader.lacingValues;
            this.bytesScanned = scanned + 1;
            value = lacingValues[index];
            sum += value;
        } while (value == 255);
        return sum;
    }

    public final boolean readPacket(MediaInput input) throws MediaParseException {
        OggPageInfo pageHeader = this.header;
        ByteBuffer2 byteBuffer2 = this.buffer;
        Conditions.checkArgument(input != null);
        // The previous packet was already returned, so the buffer position and limit restart at 0.
        if (this.packetFinished) {
            this.packetFinished = false;
            byteBuffer2.setPosition(0);
            byteBuffer2.setLimit(0);
        }
        while (!this.packetFinished) {
            if (this.segmentIndex < 0) {
                if (!pageHeader.skipToNextPage(input, -1L)) {
                    return false;
                }
                if (!pageHeader.populate(input, true)) {
                    return false;
                }
                int i = pageHeader.headerSize;
                int i2 = 0;
                // Type bit 1 marks a page that starts with the tail of an earlier packet. With an
                // empty buffer that tail has no start, so its segments are skipped together with
                // the header.
                if ((pageHeader.type & 1) == 1 && byteBuffer2.limit == 0) {
                    i += sumLacingValues(0);
                    i2 = this.bytesScanned;
                }
                int i3 = i;
                try {
                    input.skipFully(i3);
                    // segmentIndex moves past any skipped tail segments, so reading resumes at the
                    // first whole packet.
                    this.segmentIndex = i2;
                } catch (EOFException unused) {
                    return false;
                }
            }
            int sumLacingValues = sumLacingValues(this.segmentIndex);
            int i4 = this.segmentIndex + this.bytesScanned;
            if (sumLacingValues > 0) {
                byteBuffer2.ensureCapacity(byteBuffer2.limit + sumLacingValues);
                byte[] data = byteBuffer2.data;
                int limit = byteBuffer2.limit;
                try {
                    input.readFully(data, limit, sumLacingValues);
                    byteBuffer2.setLimit(byteBuffer2.limit + sumLacingValues);
                    // A last consumed value below 255 ends the packet; exactly 255 means it
                    // continues on the next page.
                    this.packetFinished = pageHeader.lacingValues[i4 + (-1)] != 255;
                } catch (EOFException unused2) {
                    return false;
                }
            }
            // Consuming the page's final segment sets -1, so the next loop reads a new page
            // header.
            if (i4 == pageHeader.segmentCount) {
                i4 = -1;
            }
            this.segmentIndex = i4;
        }
        return true;
    }
}

/*
 * Steps through values in source, one per moveNext: 8-byte longs when isPacked and unsigned ints
 * otherwise, stopping when index reaches count. reader supplies marks. When index hits nextMark,
 * it loads tag, skips 4 bytes, and reads the next mark, stored minus one.
 */
package unnamed;

public final class CursorIterator {

    public ByteBuffer2 reader;
    public ByteBuffer2 source;
    public boolean isPacked;
    public int index;
    public int count;
    public long value;
    public int nextMark;
    public int remaining;
    public int tag;

    public boolean moveNext() {
        if (++index == this.count) {
            return false;
        } else if (isPacked) {
            value = source.readLong();
        } else {
            value = source.readUnsignedInt();
        }
        if (index == nextMark) {
            tag = this.reader.readUnsignedIntToInt();
            this.reader.skipBytes(4);
            if (--remaining > 0) {
                nextMark = this.reader.readUnsignedIntToInt() - 1;
            } else {
                nextMark = -1; // no more marks
            }
        }
        return true;
    }
}

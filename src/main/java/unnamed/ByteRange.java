/*
 * Immutable pair of non-negative long offsets with value equality; the constructor rejects
 * negatives but does not require start to be at most end.
 */
package unnamed;

public final class ByteRange {
    /**
     * Has start Long.MAX_VALUE and end 0, so it is built without any start-before-end check.
     */
    public static final ByteRange MAX_START;
    public static final ByteRange ZERO;
    public final long start;
    public final long end;

    static {
        final ByteRange zero = new ByteRange(0L, 0L);
        new ByteRange(Long.MAX_VALUE, Long.MAX_VALUE);
        MAX_START = new ByteRange(Long.MAX_VALUE, 0L);
        new ByteRange(0L, Long.MAX_VALUE);
        ZERO = zero;
    }

    public ByteRange(final long start, final long end) {
        ArgumentAssertions.checkArgument(start >= 0L);
        ArgumentAssertions.checkArgument(end >= 0L);
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ByteRange.class != o.getClass()) {
            return false;
        }
        final ByteRange byteRange = (ByteRange) o;
        return this.start == byteRange.start && this.end == byteRange.end;
    }

    @Override
    public int hashCode() {
        // Each offset is truncated to int before mixing: start 2 and end 5 give 2 * 31 + 5 = 67.
        return (int) this.start * 31 + (int) this.end;
    }
}

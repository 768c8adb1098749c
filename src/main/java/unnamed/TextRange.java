/*
 * Value wrapper around a range packed into one long. The high 32 bits are printed first and the
 * low 32 bits second, so 0x0000000300000007 prints as TextRange(3, 7). Equality and the hash use
 * only the packed value.
 */
package unnamed;

public final class TextRange {
    public long packedRange;

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TextRange && packedRange == ((TextRange) obj).packedRange;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedRange);
    }

    @Override
    public final String toString() {
        return formatRange(packedRange);
    }

    public static final int ZERO = 0;
    public static final long EMPTY = ChangeCounter.pack(ZERO, ZERO);

    public static String formatRange(long packedValue) {
        StringBuilder sb = new StringBuilder("TextRange(");
        sb.append((int) (packedValue >> 32L));
        sb.append(", ");
        return StringUtils.appendAndClose(sb, (int) (packedValue & 4294967295L), ')');
    }
}

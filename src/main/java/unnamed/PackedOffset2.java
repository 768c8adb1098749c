/*
 * Mutable wrapper around a long that holds two float bit patterns, the first coordinate in the
 * high 32 bits and the second in the low 32 bits; equality and hashing use the raw long.
 */
package unnamed;

public final class PackedOffset2 {

    public long packedValue;

    @Override
    public final boolean equals(Object other) {
        long packedValue = this.packedValue;
        return other instanceof PackedOffset2 && packedValue == ((PackedOffset2) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long packedValue = this.packedValue;
        // Two NaN float halves mark an unspecified offset
        if (packedValue != 9205357640488583168L) {
            // Each half is turned back into a float and formatted by FloatFormatter; for example,
            // high half 0x3F800000 and low half 0x40000000 print as the pair for 1.0 and 2.0.
            return "(" + FloatFormatter.format(Float.intBitsToFloat((int) (packedValue >> 32))) + ", "
                    + FloatFormatter.format(Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL))) + ")";
        } else {
            return "DpOffset.Unspecified";
        }
    }
}

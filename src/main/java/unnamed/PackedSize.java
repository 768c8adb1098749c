/*
 * Wraps two 32-bit floats packed into one long, with the first in the high half and the second in
 * the low half. Static helpers work on the raw long without allocating. isEmpty and format both
 * treat one fixed long value as the unspecified size.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PackedSize {

    public long packedValue;

    public static final PackedSize create(long packed) {
        PackedSize packedSize = new PackedSize();
        packedSize.packedValue = packed;
        // The store-store fence keeps the field write ordered before the new reference can be
        // published.
        VarHandle.storeStoreFence();
        return packedSize;
    }

    public static final boolean equalsPacked(long packed, long other) {
        return packed == other;
    }

    public static final float getMinDimension(long packed) {
        // Masking with 0x7FFFFFFF clears each float's sign bit, so this returns the smaller
        // absolute value; halves 3.0 and -2.0 give 2.0.
        return Math.min(Float.intBitsToFloat((int) ((packed >> 32) & 2147483647L)), Float.intBitsToFloat((int) (2147483647L & packed)));
    }

    public static final boolean isEmpty(long packed) {
        // Also true when either half is zero or negative; a NaN half compares false and does not
        // make the size empty.
        return (packed == 9205357640488583168L) | (Float.intBitsToFloat((int) (packed >> 32)) <= 0.0f) | (Float.intBitsToFloat((int) (packed & 4294967295L)) <= 0.0f);
    }

    public static String format(long packed) {
        if (packed != 9205357640488583168L) {
            return "Size(" + FloatFormatter.format(Float.intBitsToFloat((int) (packed >> 32))) + ", " + FloatFormatter.format(Float.intBitsToFloat((int) (packed & 4294967295L))) + ')';
        }
        return "Size.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedSize) {
            return this.packedValue == ((PackedSize) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }
}

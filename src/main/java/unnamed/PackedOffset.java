/*
 * Packs a 2D offset into one long, with x as float bits in the high 32 bits and y in the low 32.
 * Arithmetic on the packed form is done by static helpers. The class itself only wraps a packed
 * value for equality, hashing and printing.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PackedOffset {
    public long packedValue;

    public static final PackedOffset of(long packedValue) {
        PackedOffset offset = new PackedOffset();
        offset.packedValue = packedValue;
        // The fence orders the packedValue write before the new instance is returned and possibly
        // shared.
        VarHandle.storeStoreFence();
        return offset;
    }

    /**
     * Keeps x when mask bit 1 is set and y when bit 2 is set, and zeroes the other component: mask
     * 2 on (3, 4) gives (0, 4).
     */
    public static long maskComponents(long packedValue, int mask) {
        float floatValue;
        int i = 1;
        boolean b = (mask & 1) != 0;
        if (b) {
            floatValue = Float.intBitsToFloat((int) (packedValue >> 32));
        } else {
            floatValue = 0.0f;
        }
        float floatValue2;
        if ((mask & 2) == 0) {
            i = 0;
        }
        if (i != 0) {
            floatValue2 = Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
        } else {
            floatValue2 = 0.0f;
        }
        return (long) Float.floatToRawIntBits(floatValue) << 32 | Float.floatToRawIntBits(floatValue2) & 0xFFFFFFFFL;
    }

    /**
     * Compares raw bits, so 0.0 and -0.0 differ while identical NaN bit patterns are equal.
     */
    public static final boolean areEqual(long offset, long other) {
        return offset == other;
    }

    public static final float getDistance(long packedValue) {
        float x = Float.intBitsToFloat((int) (packedValue >> 32));
        float y = Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
        // Euclidean length: (3, 4) gives 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static final long minus(long offset, long other) {
        // Subtracts component by component: (5, 7) minus (2, 3) gives (3, 4).
        float x = Float.intBitsToFloat((int) (offset >> 32)) - Float.intBitsToFloat((int) (other >> 32));
        float y = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (other & 0xFFFFFFFFL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    public static final long plus(long offset, long other) {
        float offsetX = Float.intBitsToFloat((int) (offset >> 32));
        float x = offsetX + Float.intBitsToFloat((int) (other >> 32));
        float offsetY = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL));
        float y = offsetY + Float.intBitsToFloat((int) (other & 0xFFFFFFFFL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }

    /**
     * Scales both components by the factor, which is the first argument: times(2, (3, 4)) gives
     * (6, 8).
     */
    public static final long times(float x, long offset) {
        float y = Float.intBitsToFloat((int) (offset >> 32)) * x;
        float z = Float.intBitsToFloat((int) (offset & 0xFFFFFFFFL)) * x;
        return (long) Float.floatToRawIntBits(y) << 32 | Float.floatToRawIntBits(z) & 0xFFFFFFFFL;
    }

    public static String packedToString(long packedValue) {
        // The unspecified offset holds NaN in both halves
        if ((0x7FFFFFFF7FFFFFFFL & packedValue) != 9205357640488583168L) {
            // Any other value prints as Offset(x, y), with each component formatted by
            // FloatFormat.
            return "Offset(" + FloatFormat.format(Float.intBitsToFloat((int) (packedValue >> 32))) + ", " + FloatFormat.format(Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL))) + ')';
        }
        return "Offset.Unspecified";
    }

    public boolean equals(Object other) {
        long packedValue = this.packedValue;
        return other instanceof PackedOffset && packedValue == ((PackedOffset) other).packedValue;
    }

    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public String toString() {
        return packedToString(this.packedValue);
    }
}

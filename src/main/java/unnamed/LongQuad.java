/*
 * Immutable group of four long values whose equality and hash both depend on every field; equals
 * compares the fields through ColorValue.isSameValue and hashCode mixes all four.
 */
package unnamed;

public final class LongQuad {

    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true at once; otherwise the other object must be a LongQuad, and its
        // fields are checked in order (first, second, third, fourth), returning false at the first
        // mismatch.
        if (this != other) {
            if (other != null && other instanceof LongQuad) {
                LongQuad other1 = (LongQuad) other;
                if (ColorValue.isSameValue(this.first, other1.first)) {
                    if (!ColorValue.isSameValue(this.second, other1.second)) {
                        return false;
                    }
                    if (!ColorValue.isSameValue(this.third, other1.third)) {
                        return false;
                    }
                    if (!ColorValue.isSameValue(this.fourth, other1.fourth)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int colorSpaceId = ColorValue.SrgbColorSpaceId;
        // The hash is built in polynomial style with multiplier 31: first seeds the result, second
        // and third are folded in through HashCodes.combine, and fourth's hash is added to the
        // combined result last.
        int result = Long.hashCode(this.first) * 31;
        result = HashCodes.combine(this.second, result, 31);
        result = HashCodes.combine(this.third, result, 31);
        return Long.hashCode(this.fourth) + result;
    }
}

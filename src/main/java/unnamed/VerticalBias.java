/*
 * Holds a float bias and turns it into an offset within the free space between two sizes, with
 * equality and hashing based on the float value.
 */
package unnamed;

public final class VerticalBias {
    public final float bias;

    public VerticalBias(float f) {
        this.bias = f;
    }

    public final int biasedOffset(int i, int i2) {
        // A bias of -1, 0 or 1 gives none, half or all of i2-i; with i=0 and i2=100, bias 0 gives
        // round(1*50)=50 and bias 1 gives 100.
        return Math.round((this.bias + 1.0f) * ((i2 - i) / 2.0f));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((VerticalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return "Vertical(bias=" + this.bias + ')';
    }
}

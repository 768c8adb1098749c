/*
 * A mutable holder for one float multiplier; equality, hashing and text form all come from that
 * single field.
 */
package unnamed;

public final class BaselineShift {
    public float multiplier;

    @Override
    public final boolean equals(Object obj) {
        float value = multiplier;
        if (obj instanceof BaselineShift) {
            // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which
            // keeps equals in line with Float.hashCode.
            if (Float.compare(value, ((BaselineShift) obj).multiplier) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(multiplier);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BaselineShift(multiplier=");
        sb.append(multiplier);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Value type whose equality and hash use only the two end coordinates; the nodeFlags given to the
 * superclass play no part.
 */
package unnamed;

/**
 * Path node for a reflective quadratic Bezier segment ending at
 * ({@link #xPosition}, {@link #yPosition}).
 */
public final class ReflectiveQuadTo extends PathNode {
    public float xPosition;
    public float yPosition;

    public ReflectiveQuadTo(int nodeFlags) {
        super(nodeFlags);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReflectiveQuadTo)) return false;
        ReflectiveQuadTo that = (ReflectiveQuadTo) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(xPosition, that.xPosition) != 0) return false;
        return Float.compare(yPosition, that.yPosition) == 0;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination: the hash of x times 31, plus the hash of y.
        int x = Float.hashCode(this.xPosition);
        return Float.hashCode(this.yPosition) + (x * 31);
    }

    @Override
    public final String toString() {
        return "ReflectiveQuadTo(x=" + this.xPosition + ", y=" + this.yPosition + ')';
    }
}

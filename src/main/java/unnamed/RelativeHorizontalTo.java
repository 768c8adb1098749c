/*
 * Path node for a relative horizontal move by dx, with value equality and hashing on dx.
 */
package unnamed;

public final class RelativeHorizontalTo extends PathNode {
    public float dx;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RelativeHorizontalTo)) return false;
        // Float.compare treats NaN as equal to itself and 0.0 as distinct from -0.0. This matches
        // Float.hashCode, so equal nodes hash alike.
        return Float.compare(dx, ((RelativeHorizontalTo) obj).dx) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(dx);
    }

    @Override
    public final String toString() {
        return StringBuilders.endWithFloat(new StringBuilder("RelativeHorizontalTo(dx="), dx, ')');
    }

    public RelativeHorizontalTo(int type) {
        super(type);
    }
}

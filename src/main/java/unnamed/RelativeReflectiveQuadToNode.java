/*
 * Path node holding the dx, dy offset of a relative reflective quadratic segment, with equality,
 * hashing and printing over those two floats.
 */
package unnamed;

public final class RelativeReflectiveQuadToNode extends PathNode {
    public float dx;
    public float dy;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveQuadToNode)) {
            return false;
        }
        RelativeReflectiveQuadToNode relativeReflectiveQuadToNode = (RelativeReflectiveQuadToNode) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.dx, relativeReflectiveQuadToNode.dx) == 0 && Float.compare(this.dy, relativeReflectiveQuadToNode.dy) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines dx times 31 with dy, the same two fields that equals compares.
        int i = Float.hashCode(this.dx) * 31;
        return Float.hashCode(this.dy) + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        return StringUtils.finish(sb, this.dy, ')');
    }

    public RelativeReflectiveQuadToNode(int i) {
        super(i);
    }
}

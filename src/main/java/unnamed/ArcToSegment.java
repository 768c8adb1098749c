/*
 * Holds one arc command of a path: two radii, the angle theta, two boolean flags and the arc's
 * start point, all public and mutable. equals, hashCode and toString all cover these same seven
 * fields in the same order. equals does not compare the type passed to the superclass constructor,
 * so two segments built with different types but the same fields are equal.
 */
package unnamed;

public final class ArcToSegment extends PathNode {
    public float horizontalEllipseRadius;
    public float verticalEllipseRadius;
    public float theta;
    public boolean isMoreThanHalf;
    public boolean isPositiveArc;
    public float arcStartX;
    public float arcStartY;

    public ArcToSegment(final int type) {
        super(type);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArcToSegment)) {
            return false;
        }
        final ArcToSegment that = (ArcToSegment) other;

        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This matches Float.hashCode, so equal segments also hash alike.
        if (Float.compare(this.horizontalEllipseRadius, that.horizontalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(this.verticalEllipseRadius, that.verticalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(this.theta, that.theta) != 0) {
            return false;
        }
        if (this.isMoreThanHalf != that.isMoreThanHalf) {
            return false;
        }
        if (this.isPositiveArc != that.isPositiveArc) {
            return false;
        }
        if (Float.compare(this.arcStartX, that.arcStartX) != 0) {
            return false;
        }
        if (Float.compare(this.arcStartY, that.arcStartY) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them. A field added to one method must
        // be added to the other, or equal objects may hash differently.
        int result = Float.hashCode(this.horizontalEllipseRadius);
        result = 31 * result + Float.hashCode(this.verticalEllipseRadius);
        result = 31 * result + Float.hashCode(this.theta);
        result = 31 * result + Boolean.hashCode(this.isMoreThanHalf);
        result = 31 * result + Boolean.hashCode(this.isPositiveArc);
        result = 31 * result + Float.hashCode(this.arcStartX);
        result = 31 * result + Float.hashCode(this.arcStartY);
        return result;
    }

    @Override
    public final String toString() {
        // Output reads like ArcTo(horizontalEllipseRadius=1.0, verticalEllipseRadius=2.0, ...,
        // arcStartY=0.0), with the last field closed by ')' instead of a comma.
        final StringBuilder result = (new StringBuilder()).append("ArcTo(horizontalEllipseRadius=").append(horizontalEllipseRadius).append(", ");
        result.append("verticalEllipseRadius=").append(verticalEllipseRadius).append(", ");
        result.append("theta=").append(theta).append(", ");
        result.append("isMoreThanHalf=").append(isMoreThanHalf).append(", ");
        result.append("isPositiveArc=").append(isPositiveArc).append(", ");
        result.append("arcStartX=").append(arcStartX).append(", ");
        result.append("arcStartY=").append(arcStartY).append(')');
        return result.toString();
    }
}

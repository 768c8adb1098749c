/*
 * Builds and updates xi1 nodes. d creates a node, and e refreshes an existing one, each giving it
 * this factory's shape and a fixed v of 1.0.
 */
package unnamed;

public final class StrokeFactory extends px2 {
    public final e31 shape;

    public StrokeFactory(e31 shape) {
        this.shape = shape;
    }

    @Override
    public final kx2 d() {
        xi1 shapeAndBorder = new xi1();

        shapeAndBorder.u = this.shape;
        shapeAndBorder.v = 1.0f;

        return shapeAndBorder;
    }

    @Override
    public final void e(kx2 node) {
        xi1 shapeAndBorder = (xi1) node;
        shapeAndBorder.u = this.shape;
        shapeAndBorder.v = 1.0f;

    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StrokeFactory) {
                StrokeFactory other = (StrokeFactory) obj;
                // Shapes are compared by reference. Two factories holding equal but distinct shape
                // objects are not equal.
                if (this.shape == other.shape) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the shape's hash with the constant 1.0 assigned to every node. shape must be
        // non-null here.
        return Float.hashCode(1.0f) + (this.shape.hashCode() * 31);
    }

}

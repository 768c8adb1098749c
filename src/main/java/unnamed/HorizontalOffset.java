/*
 * Path segment holding a horizontal x target; equality and hash use only x, not the kind passed to
 * the constructor.
 */
package unnamed;

public final class HorizontalOffset extends PathSegment
{
    public float x;

    public HorizontalOffset(final int kind) {
        super(kind);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HorizontalOffset)) {
            return false;
        }
        final HorizontalOffset horizontalOffset = (HorizontalOffset)o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and hashCode
        // agrees with both.
        return Float.compare(this.x, horizontalOffset.x) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.x);
    }

    @Override
    public final String toString() {
        return TextHelpers.finishWithFloat(new StringBuilder("HorizontalTo(x="), this.x, ')');
    }
}

/*
 * Corner size fixed in dp and converted to pixels through the given DensityConverter, ignoring the
 * long argument.
 */
package unnamed;

public final class FixedCornerSize implements CornerSizeSpec {
    public float size;

    @Override
    public final float toPx(long j, final DensityConverter densityConverter) {
        return densityConverter.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof FixedCornerSize) {
            // Equality goes through FloatFormatter.sameValue, while hashCode uses Float.hashCode.
            return FloatFormatter.sameValue(this.size, ((FixedCornerSize) o).size);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // Formats as "CornerSize(size = 4.0.dp)" for a size of 4.
        StringBuilder sb = new StringBuilder("CornerSize(size = ");
        sb.append(this.size);
        sb.append(".dp)");
        return sb.toString();
    }
}

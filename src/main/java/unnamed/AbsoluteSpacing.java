/*
 * Places children one after another along a span of size i, with a fixed gap given in dp and
 * rounded to whole pixels by the builder. Each position is clamped so the child ends inside the
 * span. Equality and hashing use only spacing, and arrange fixes the direction to left-to-right.
 */
package unnamed;

public final class AbsoluteSpacing implements SizeProvider, Arrangement {
    public float spacing;
    public float size;

    @Override
    public final float getSize() {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteSpacing)) {
            return false;
        }
        return FloatFormatter.isEqual(this.spacing, ((AbsoluteSpacing) obj).spacing);
    }

    @Override
    public final void arrange(LayoutBuilder layoutBuilder, int i, int[] iArr, int[] iArr2) {
        arrangeWithDirection(layoutBuilder, i, iArr, LayoutDirection.Ltr, iArr2);
    }

    @Override
    public final int hashCode() {
        return HashUtils.combine(Float.hashCode(this.spacing) * 31, 31, false);
    }

    @Override
    public final void arrangeWithDirection(LayoutBuilder builder, int i, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        if (sizes.length != 0) {
            int iDpToRoundedPx = builder.dpToRoundedPx(this.spacing);
            int i2 = 0;
            int i3 = 0;
            for (int i4 : sizes) {
                outPositions[i3] = Math.min(i2, i - i4);
                // The next start is this child's end plus the gap, but the gap shrinks to whatever
                // room is left. With a gap of 8 px, span 100 and sizes 30, 30, 30, the positions
                // are 0, 38, then min(76, 70) = 70.
                i2 = Math.min(iDpToRoundedPx, (i - outPositions[i3]) - i4) + (outPositions[i3] + i4);
                i3++;
            }
        }
    }

    @Override
    public final String toString() {
        return "AbsoluteArrangement#spacedAligned(" + FloatFormatter.format(this.spacing) + ", null)";
    }
}

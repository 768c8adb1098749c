/*
 * Value object tying an IntrinsicMeasures instance to a start and end index, with equality,
 * hashing and a readable toString.
 */
package unnamed;

public final class ParagraphIntrinsicRange
{
    public IntrinsicMeasures intrinsics;
    public int startIndex;
    public int endIndex;

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParagraphIntrinsicRange)) {
            return false;
        }
        final ParagraphIntrinsicRange that = (ParagraphIntrinsicRange)other;
        // intrinsics is compared by reference, while the indices are compared by value.
        return this.intrinsics == that.intrinsics && this.startIndex == that.startIndex && this.endIndex == that.endIndex;
    }

    @Override
    public final int hashCode() {
        // intrinsics must be non-null here; its hash is scaled by 31 and combined with startIndex
        // before endIndex's hash is added.
        return Integer.hashCode(this.endIndex) + TextHelpers.combineHash(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        return TextHelpers.finishWithInt(sb, this.endIndex, ')');
    }
}

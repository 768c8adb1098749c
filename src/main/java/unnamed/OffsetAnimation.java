/*
 * Delays an inner animation by offset. Before offset, valueBefore yields initialValue and
 * valueAfter yields initialVelocity; from offset on, play time is shifted back by offset and
 * passed to inner. For example, with offset 100, play time 250 asks inner for time 150, and the
 * duration is inner's duration plus 100.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OffsetAnimation implements Sequence2 {
    public Sequence2 inner;
    public long offset;

    @Override
    public final boolean isConstant() {
        return this.inner.isConstant();
    }

    @Override
    public final AnimVector valueAfter(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return playTime < this.offset ? initialVelocity : this.inner.valueAfter(playTime - this.offset, initialValue, targetValue, initialVelocity);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof OffsetAnimation)) {
            return false;
        }
        OffsetAnimation offsetAnimation = (OffsetAnimation) obj;
        return offsetAnimation.offset == this.offset && Intrinsics.areEqual(offsetAnimation.inner, this.inner);
    }

    public final int hashCode() {
        // Combines offset and inner, the same two fields that equals compares.
        return Long.hashCode(this.offset) + (this.inner.hashCode() * 31);
    }

    @Override
    public final AnimVector valueBefore(long playTime, AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return playTime < this.offset ? initialValue : this.inner.valueBefore(playTime - this.offset, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final long getDuration(AnimVector initialValue, AnimVector targetValue, AnimVector initialVelocity) {
        return this.inner.getDuration(initialValue, targetValue, initialVelocity) + this.offset;
    }
}

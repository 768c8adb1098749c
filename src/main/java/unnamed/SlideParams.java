/*
 * Immutable pair of an offset function and a finite animation spec, with value equality over both
 * fields and a readable toString.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SlideParams {
    public final Function1 slideOffset;
    public final FiniteSpec animationSpec;

    public SlideParams(Function1 slideOffset, FiniteSpec animationSpec) {
        this.slideOffset = slideOffset;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise both fields must match by equals, and a
        // null field on this side throws NullPointerException.
        if (this != obj) {
            if (obj instanceof SlideParams) {
                SlideParams other = (SlideParams) obj;
                if (this.slideOffset.equals(other.slideOffset) && this.animationSpec.equals(other.animationSpec)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the slideOffset hash plus the spec hash, built from the same fields that equals
        // compares.
        int hash = this.slideOffset.hashCode();
        return this.animationSpec.hashCode() + (hash * 31);
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ")";
    }
}

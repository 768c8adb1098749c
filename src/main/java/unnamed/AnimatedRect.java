/*
 * Adapts a state holder of IntBounds to RectInsets. Every edge getter reads the current value
 * through getRect, so a setRect call shows up on the next read and nothing is cached here.
 * Equality compares the current bounds, and toString prints the label followed by all four edges.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the bounds held in a mutable state as insets.
 */
public final class AnimatedRect implements RectInsets {
    /**
     * Must hold an IntBounds, because getRect casts its value; any other type fails with
     * ClassCastException on the first edge read.
     */
    public MutableStateParcelable rectState;
    public String label;

    @Override
    public final int getLeft(ScreenDensity density, DirectionMode layoutDirection) {
        // Density and layout direction are ignored; each edge comes straight from the stored
        // bounds.
        return this.getRect().left;
    }

    @Override
    public final int getRight(ScreenDensity density, DirectionMode layoutDirection) {
        return this.getRect().right;
    }

    @Override
    public final int getBottom(ScreenDensity density) {
        return this.getRect().bottom;
    }

    @Override
    public final int getTop(ScreenDensity density) {
        return this.getRect().top;
    }

    /**
     * @return the rect stored in [rectState].
     */
    public final IntBounds getRect() {
        return (IntBounds) this.rectState.getValue();
    }

    @Override
    public final String toString() {
        StringBuilder rectStr = new StringBuilder();
        rectStr.append(this.label).append("(left=").append(this.getRect().left).append(", top=").append(this.getRect().top).append(", right=").append(this.getRect().right).append(", bottom=");
        return StringUtils.appendLastChar(rectStr, this.getRect().bottom, ')');
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public final boolean equals(Object arg1) {
        boolean eq;
        if (arg1 == this) {
            eq = true;
        } else {
            if (!(arg1 instanceof AnimatedRect))
                return false;

            IntBounds rect = this.getRect();
            IntBounds rect1 = ((AnimatedRect) arg1).getRect();
            // Labels play no part here, so two instances with different labels but equal bounds
            // are equal.
            eq = Intrinsics.areEqual(rect, rect1);
        }
        return eq;
    }

    public final void setRect(IntBounds roundToIntRect) {
        this.rectState.setValue(roundToIntRect);
    }
}

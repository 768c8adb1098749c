/*
 * Fixed ripple alphas with no fields: any two instances are equal, share one hash built from the
 * four constants, and print identical text.
 */
package unnamed;

public final class RippleAlpha {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(0.1f)
                + n4.a(0.08f, n4.a(0.1f, Float.hashCode(0.16f) * 31, 31), 31);
    }

    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}

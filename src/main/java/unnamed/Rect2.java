/*
 * Immutable float rectangle given by its left, top, right and bottom edges, with helpers that
 * return new rectangles. Points and sizes travel as one long, holding the first float's raw bits
 * in the high 32 bits and the second's in the low 32 bits; getCenter, getSize and translateBy all
 * use this layout. equals uses Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package unnamed;

public final class Rect2 {
    public static final Rect2 ZERO = new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    // Center point, packed as x and y float bits.
    public final long getCenter() {
        float f = (this.right - this.left) / 2.0f + this.left;
        float f2 = (this.bottom - this.top) / 2.0f + this.top;
        // The low-half mask stops a negative y's sign-extended bits from overwriting x in the high
        // half; for example, (0, 0, 10, 4) packs center x 5 high and y 2 low.
        return ((Float.floatToRawIntBits(f) & 4294967295L) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    // Width and height, packed as float bits.
    public final long getSize() {
        float f = this.right - this.left;
        float f2 = this.bottom - this.top;
        return ((Float.floatToRawIntBits(f) & 4294967295L) << 32) | (Float.floatToRawIntBits(f2) & 4294967295L);
    }

    public final Rect2 intersect(Rect2 rect2) {
        // The result is not checked for emptiness: disjoint inputs give right below left or bottom
        // below top, so (0,0,1,1) with (2,2,3,3) yields (2,2,1,1).
        return new Rect2(Math.max(this.left, rect2.left), Math.max(this.top, rect2.top), Math.min(this.right, rect2.right), Math.min(this.bottom, rect2.bottom));
    }

    public final Rect2 translate(float dx, float dy) {
        return new Rect2(this.left + dx, this.top + dy, this.right + dx, this.bottom + dy);
    }

    public final Rect2 translateBy(long offset) {
        // The high half is the x offset and the low half the y offset, matching the packing used
        // by getCenter.
        float intBitsToFloat = Float.intBitsToFloat((int) (offset >> 32)) + this.left;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (offset & 4294967295L)) + this.top;
        return new Rect2(intBitsToFloat, intBitsToFloat2, Float.intBitsToFloat((int) (offset >> 32)) + this.right, Float.intBitsToFloat((int) (offset & 4294967295L)) + this.bottom);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        return Float.compare(this.left, rect2.left) == 0 && Float.compare(this.top, rect2.top) == 0 && Float.compare(this.right, rect2.right) == 0 && Float.compare(this.bottom, rect2.bottom) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.bottom) + HashCombiner.combine(this.right, HashCombiner.combine(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        return "Rect.fromLTRB(" + Formats.formatFloat(this.left) + ", " + Formats.formatFloat(this.top) + ", " + Formats.formatFloat(this.right) + ", " + Formats.formatFloat(this.bottom) + ")";
    }
}

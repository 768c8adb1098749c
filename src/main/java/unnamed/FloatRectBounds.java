package unnamed;

/** Compose's geometry Rect: left a, top b, right c, bottom d. */
public final class FloatRectBounds {

    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public FloatRectBounds(float left, float top, float right, float bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}

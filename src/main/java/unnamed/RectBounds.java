package unnamed;

/** Compose's geometry Rect: left a, top b, right c, bottom d. */
public final class RectBounds {

    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public RectBounds(float left, float top, float right, float bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}

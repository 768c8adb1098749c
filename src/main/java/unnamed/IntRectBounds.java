package unnamed;

/** Compose's IntRect: left a, top b, right c, bottom d. */
public final class IntRectBounds {

    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public IntRectBounds(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d = bottom;
    }
}

/*
 * Immutable width and height, where each dimension must be 0 or more, or -1. The constructor hands
 * that condition to va5.F before storing. equals, hashCode and toString all use both fields.
 */
package unnamed;

/**
 * An immutable width and height pair; -1 marks an unset dimension.
 */
public final class Size2 {

    public static final Size2 UNSET = new Size2(-1, -1);

    static {
        new Size2(0, 0);
        p85.w(0);
        p85.w(1);
    }

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        va5.F((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 otherSize = (Size2) o;
            return this.width == otherSize.width && this.height == otherSize.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Height XOR width rotated by 16 bits, so 1x2 gives 65536 ^ 2 = 65538.
        return this.height ^ ((this.width << 16) | (this.width >>> 16));
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}

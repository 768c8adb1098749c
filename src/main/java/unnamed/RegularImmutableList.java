/*
 * Array-backed immutable list whose size is the explicit length, so get and b never read elements
 * past that length.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

    public RegularImmutableList(final int length, final Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int b(final int n, final Object[] objArray) {
        int n2 = 0;
        System.arraycopy(this.elements, 0, objArray, n, this.length);
        n2 += this.length;
        return n + n2;
    }

    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int d() {
        return this.length;
    }

    @Override
    public final int e() {
        return 0;
    }

    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(final int n) {
        // The index must lie in 0..length-1, and a null slot throws NullPointerException instead
        // of being returned.
        IndexChecks.checkIndex(n, this.length);
        Object object = this.elements[n];
        Objects.requireNonNull(object);
        return object;
    }

    public final int size() {
        return this.length;
    }
}

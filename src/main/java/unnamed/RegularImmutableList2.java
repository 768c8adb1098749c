/*
 * Immutable list backed by an array plus a length, so only the first length slots count as
 * elements; EMPTY is one shared zero-length instance. get bounds-checks against length and
 * requires the element to be non-null. copyInto copies the first length elements to the start of
 * the target and returns that count.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList2 extends ImmutableList2 {
    public static final RegularImmutableList2 EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    static {
        EMPTY = new RegularImmutableList2(0, new Object[0]);
    }

    public RegularImmutableList2(final int length, final Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] array() {
        return this.elements;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final int arrayEnd() {
        return this.length;
    }

    /**
     * The target must hold at least length slots, or System.arraycopy throws
     * IndexOutOfBoundsException.
     */
    @Override
    public final int copyInto(final Object[] array) {
        final Object[] elements = this.elements;
        final int length = this.length;
        System.arraycopy(elements, 0, array, 0, length);
        return length;
    }

    @Override
    public final Object get(final int n) {
        Checks.checkElementIndex(n, this.length);
        final Object o = this.elements[n];
        Objects.requireNonNull(o);
        return o;
    }

    @Override
    public final int size() {
        return this.length;
    }
}

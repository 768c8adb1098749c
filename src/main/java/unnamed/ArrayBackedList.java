/*
 * Presents the items array as a random-access list. Size and get read the array directly.
 * Contains, indexOf and lastIndexOf answer false or -1 for anything that is not a q60, and hand
 * q60 values to the parent's typed lookups.
 */
package unnamed;

import java.util.RandomAccess;

public final class ArrayBackedList extends BaseAbstractList implements RandomAccess {

    public int[] indices;
    public q60[] items;

    public ArrayBackedList() {
        super(0);
    }

    @Override
    public final int getSize() {
        return items.length;
    }

    @Override
    public final boolean contains(Object o) {
        return o instanceof q60 ? super.contains((q60) o) : false;
    }

    @Override
    public final Object get(int index) {
        return items[index];
    }

    @Override
    public final int indexOf(Object o) {
        return o instanceof q60 ? super.indexOf((q60) o) : -1;
    }

    @Override
    public final int lastIndexOf(Object o) {
        return o instanceof q60 ? super.lastIndexOf((q60) o) : -1;
    }
}

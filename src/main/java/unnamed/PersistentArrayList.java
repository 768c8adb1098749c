/*
 * Immutable list backed by a single array that no method here writes to after construction; each
 * change returns a new list and leaves the receiver untouched. Growth past 32 elements hands off
 * to PersistentTrieList, passing a full 32-slot array plus a new 32-slot tail, or to a builder for
 * bulk additions. Removing the last remaining element returns the shared EMPTY instance.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.ArraysKt;

public final class PersistentArrayList extends AbstractPersistentList {
    public static final PersistentArrayList EMPTY = new PersistentArrayList(new Object[0]);
    public final Object[] vectorItems;

    public PersistentArrayList(Object[] items) {
        this.vectorItems = items;
    }

    @Override
    public AbstractPersistentList insert(int i, Object element) {
        Object[] items = this.vectorItems;
        ChangeCounter.checkPositionIndex(i, items.length);
        // Inserting at the size is an append, so it takes the append path, including its hand-off
        // when full.
        if (i == items.length) {
            return append(element);
        }
        // With room left, the new array is one longer: elements before i keep their slots, the
        // rest move one slot right, and element fills slot i.
        if (items.length < 32) {
            Object[] os = new Object[items.length + 1];
            ArrayUtils.copyRange(0, i, 6, items, os);
            ArrayUtils.shiftRange(i + 1, i, items.length, items, os);
            os[i] = element;
            return new PersistentArrayList(os);
        }

        // A full array keeps its 32 slots: elements from i move right by one, the old last element
        // items[31] is pushed into slot 0 of a new tail, and the size becomes 33. Inserting x at 0
        // into e0 to e31 gives x, e0 to e30, with e31 in the tail.
        Object[] os = Arrays.copyOf(items, items.length);
        ArrayUtils.shiftRange(i + 1, i, items.length - 1, items, os);
        os[i] = element;

        Object elementOfValue = items[31];
        Object[] tail = new Object[32];
        tail[0] = elementOfValue;
        return new PersistentTrieList(os, tail, items.length + 1, 0);
    }

    @Override
    public AbstractPersistentList appendAll(Collection collection) {
        Object[] items = this.vectorItems;
        int length = items.length;
        // 30 existing plus 2 added stays a plain array; 30 plus 3 goes through the builder.
        if (collection.size() + length <= 32) {
            Object[] arrayCopy = Arrays.copyOf(items, collection.size() + items.length);
            int length2 = items.length;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                arrayCopy[length2] = obj;
                length2++;
            }
            return new PersistentArrayList(arrayCopy);
        } else {
            PersistentListBuilder builder = builder();
            builder.addAll(collection);
            return builder.build();
        }
    }

    @Override
    public AbstractPersistentList append(Object element) {
        Object[] items = this.vectorItems;
        if (items.length < 32) {
            Object[] os = Arrays.copyOf(items, items.length + 1); // Copy all elements.
            os[items.length] = element; // Add new element at the end.
            return new PersistentArrayList(os);
        } else {
            Object[] tail = new Object[32];
            tail[0] = element;
            // Appending to 32 elements keeps the full array as the leading part and starts a tail
            // holding the new element, for a size of 33.
            return new PersistentTrieList(items, tail, items.length + 1, 0);
        }
    }

    @Override
    public PersistentListBuilder builder() {
        return new PersistentListBuilder(this, null, vectorItems, 0);
    }

    @Override
    public int getSize() {
        return this.vectorItems.length;
    }

    // Drops every element the predicate accepts; the array is copied only once a match is found.
    @Override
    public AbstractPersistentList filter(UnaryFunction predicate) {
        Object[] items = this.vectorItems;
        int newSize = items.length;
        boolean stateMatch = false;

        Object[] os = items;
        for (int index = 0; index < items.length; index++) {
            Object value = items[index];
            if ((Boolean) predicate.invoke(value)) {
                if (!stateMatch) {
                    os = Arrays.copyOf(items, items.length);
                    stateMatch = true;
                    // newSize becomes the index of the first match, and later kept elements are
                    // compacted over it. For a, b, c, d with only b matching, the copy is made at
                    // index 1, c and d land in slots 1 and 2, and the result is a, c, d.
                    newSize = index;
                }
            } else if (stateMatch) {
                os[newSize++] = value;
            }
        }
        // With no match newSize is still the full length, so the same instance is returned; if
        // every element matches, EMPTY is returned.
        if (newSize == items.length) {
            return this;
        }
        return newSize == 0 ? EMPTY : new PersistentArrayList(ArraysKt.copyOfRange(os, 0, newSize));
    }

    @Override
    public AbstractPersistentList removeAt(int i) {
        Object[] items = this.vectorItems;
        ChangeCounter.checkElementIndex(i, items.length);
        if (items.length == 1) {
            return EMPTY;
        }

        Object[] os = Arrays.copyOf(items, items.length - 1); // Copy all elements.
        // Elements after i move one slot left over the removed one.
        ArrayUtils.shiftRange(i, i + 1, items.length, items, os);
        return new PersistentArrayList(os);
    }

    @Override
    public Object get(int i) {
        Object[] vectorItems = this.vectorItems;
        ChangeCounter.checkElementIndex(i, vectorItems.length);
        return vectorItems[i];
    }

    @Override
    public AbstractPersistentList set(int i, Object element) {
        Object[] items = this.vectorItems;
        ChangeCounter.checkElementIndex(i, items.length);
        // The array is copied even when the new value equals the old one, so set always returns a
        // new list.
        Object[] os = Arrays.copyOf(items, items.length); // Copy all elements.
        os[i] = element;

        return new PersistentArrayList(os);
    }

    @Override
    public int indexOf(Object o) {
        return ArrayUtils.indexOfElement(this.vectorItems, o);
    }

    @Override
    public int lastIndexOf(Object o) {
        Object[] vectorItems = this.vectorItems;
        int i;
        // Scans from the end; null is matched by identity, other values by equals, and -1 means
        // absent.
        if (o == null) {
            for (i = vectorItems.length - 1; i >= 0; i--) {
                if (vectorItems[i] == null) {
                    return i;
                }
            }
        } else {
            for (i = vectorItems.length - 1; i >= 0; i--) {
                if (o.equals(vectorItems[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator(int i) {
        Object[] vectorItems = this.vectorItems;
        // The start position may equal the size, which places the iterator after the last element.
        ChangeCounter.checkPositionIndex(i, vectorItems.length);
        ArrayListIteratorImpl arrayListIteratorImpl = new ArrayListIteratorImpl(i, vectorItems.length, 0);
        arrayListIteratorImpl.array = vectorItems;
        VarHandle.storeStoreFence();
        return arrayListIteratorImpl;
    }
}

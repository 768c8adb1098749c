/*
 * Read-through list view that applies mapper on each get and on each removal, so values are
 * computed at every access rather than stored. Size, emptiness, range removal and removal by index
 * act directly on the source list. Iteration wraps the source's list iterator in a
 * MappedListIterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class MappedList extends AbstractList implements RandomAccess, Serializable {
    public final List source;
    public final MapFunction mapper;

    public MappedList(List source, MapFunction mapper) {
        // Throws a NullPointerException at construction for a null source.
        source.getClass();
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Object get(int i) {
        Object result = source.get(i);
        return mapper.apply(result);
    }

    @Override
    public final boolean isEmpty() {
        return source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappedListIterator(this, source.listIterator(i), 0);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.source.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return this.source.size();
    }

    @Override
    public final Object remove(int i) {
        // The removed element is returned mapped, matching what get showed for it.
        Object result = this.source.remove(i);
        return mapper.apply(result);
    }
}

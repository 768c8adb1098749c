/*
 * Presents a live Set view of another set limited to elements the predicate accepts. No copy is
 * kept: size, isEmpty, contains and iteration test the predicate against the backing set each
 * time, and writes go straight to the backing set. Adds must pass the predicate, while remove,
 * removeAll and retainAll test the predicate before removing, so rejected elements stay in the
 * backing set.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection<Object> implements Set<Object> {
    public final Set<Object> unfiltered;
    public final ObjectPredicate predicate;

    public FilteredSet(Set<Object> set, ObjectPredicate predicate) {
        this.unfiltered = set;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object object) {
        Assertions.checkArgument(this.predicate.apply(object));
        return this.unfiltered.add(object);
    }

    @Override
    public final boolean addAll(Collection<? extends Object> collection) {
        for (Object object : collection) {
            Assertions.checkArgument(this.predicate.apply(object));
        }
        return this.unfiltered.addAll(collection);
    }

    @Override
    public final void clear() {
        Iterable iterable = this.unfiltered;
        ObjectPredicate objectPredicate = this.predicate;
        // Random-access lists are compacted in place instead of having elements removed one by one
        // through an iterator.
        if (iterable instanceof RandomAccess
                && iterable instanceof List) {
            List list = (List) iterable;
            objectPredicate.getClass();
            // compact the kept elements to the front, then cut off the rest
            int writeIndex = 0;
            // Example: for [a, b, c] where only a matches, b is written to index 0 and c to index
            // 1, writeIndex ends at 2, and clearing the sublist from 2 drops the old trailing c,
            // leaving [b, c].
            for (int readIndex = 0; readIndex < list.size(); readIndex++) {
                Object object = list.get(readIndex);
                if (!objectPredicate.apply(object)) {
                    if (readIndex > writeIndex) {
                        try {
                            list.set(writeIndex, object);
                        } catch (IllegalArgumentException illegalArgumentException) {
                            // If the list refuses set, the work left from writeIndex and readIndex
                            // is handed to ColorFilter3.removeMatching and this method returns.
                            ColorFilter3.removeMatching(list, objectPredicate, writeIndex, readIndex);
                            return;
                        } catch (UnsupportedOperationException unsupportedOperationException) {
                            ColorFilter3.removeMatching(list, objectPredicate, writeIndex, readIndex);
                            return;
                        }
                    }
                    ++writeIndex;
                }
            }
            list.subList(writeIndex, list.size()).clear();
            return;
        }
        // Other collections remove each matching element through the iterator, which leaves
        // non-matching ones in place.
        Iterator<Object> iterator2 = iterable.iterator();
        objectPredicate.getClass();
        while (iterator2.hasNext()) {
            if (objectPredicate.apply(iterator2.next())) {
                iterator2.remove();
            }
        }
    }

    @Override
    public final boolean contains(Object object) {
        Set set = (Set) this.unfiltered;
        set.getClass();
        boolean found = false;
        try {
            // Type and null errors from the backing set are treated as not found.
            found = set.contains(object);
        } catch (ClassCastException classCastException) {
        } catch (NullPointerException nullPointerException) {
        }
        if (!found) return false;
        // The backing set may hold elements the predicate rejects, so membership alone is not
        // enough.
        return this.predicate.apply(object);
    }

    @Override
    public final boolean containsAll(Collection<?> objects) {
        Iterator iterator = objects.iterator();
        // Stops at the first element not contained; an empty argument yields true.
        do {
            if (!iterator.hasNext()) return true;
        } while (this.contains(iterator.next()));
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        return ChangeCounter.setEquals(this, object);
    }

    @Override
    public final int hashCode() {
        return ChangeCounter.setHashCode(this);
    }

    @Override
    public final boolean isEmpty() {
        Iterator<Object> iterator = this.unfiltered.iterator();
        ObjectPredicate objectPredicate = this.predicate;
        Assertions.checkNotNull(objectPredicate, "predicate");
        // empty when no element passes the predicate
        while (iterator.hasNext()) {
            if (objectPredicate.apply(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator<Object> iterator() {
        Iterator<Object> iterator = this.unfiltered.iterator();
        iterator.getClass();
        ObjectPredicate objectPredicate = this.predicate;
        objectPredicate.getClass();
        return new FilteredIterator(iterator, objectPredicate);
    }

    @Override
    public final boolean remove(Object object) {
        // An element outside the view is not removed even if the backing set holds it.
        return this.contains(object) && this.unfiltered.remove(object);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        boolean changed = false;
        Iterator<Object> iterator = this.unfiltered.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (this.predicate.apply(next) && collection.contains(next)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        boolean changed = false;
        Iterator<Object> iterator = this.unfiltered.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Elements the predicate rejects are kept even though they are absent from the
            // argument.
            if (this.predicate.apply(next) && !collection.contains(next)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        // Counts by a full pass over the backing set, so the cost grows with its size, not with
        // the view's.
        int count = 0;
        for (Object obj : unfiltered) {
            if (predicate.apply(obj)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final Object[] toArray() {
        return Utils.toList(this.iterator()).toArray();
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return (T[]) Utils.toList(this.iterator()).toArray(array);
    }
}

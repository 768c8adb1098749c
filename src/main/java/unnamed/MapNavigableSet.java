/*
 * Exposes the keys of a NavigableMap as a NavigableSet, extending x0 over the map held in g and
 * keeping the rz2 it belongs to. Each lookup calls the matching key method of the map. Every range
 * or descending view wraps the matching sub-map in a new instance with the same multimap, so all
 * views stay backed by the original map. pollFirst and pollLast remove through an iterator, which
 * routes the removal through x0.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class MapNavigableSet extends x0 implements NavigableSet {
    public final rz2 multimap;

    public MapNavigableSet(rz2 multimap, NavigableMap map) {
        super(multimap, map);
        this.multimap = multimap;
    }

    @Override
    public final NavigableMap a() {
        // g holds the map given to the constructor, so this cast holds for every instance built
        // here.
        return (NavigableMap) g;
    }

    @Override
    public final Object ceiling(Object o) {
        return a().ceilingKey(o);
    }

    @Override
    public final Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap map = a().descendingMap();
        return new MapNavigableSet(multimap, map);
    }

    @Override
    public final Object floor(Object o) {
        return a().floorKey(o);
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        NavigableMap map = a().headMap(toElement, inclusive);
        return new MapNavigableSet(multimap, map);
    }

    @Override
    public final Object higher(Object o) {
        return a().higherKey(o);
    }

    @Override
    public final Object lower(Object o) {
        return a().lowerKey(o);
    }

    @Override
    public final Object pollFirst() {
        // Returns null when the set is empty; otherwise it removes the first key through the
        // iterator rather than through the map directly.
        Iterator iterator = iterator();
        if (iterator.hasNext()) {
            Object first = iterator.next();
            iterator.remove();
            return first;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Uses the descending view's iterator, so the largest key is taken.
        Iterator iterator = descendingIterator();
        if (iterator.hasNext()) {
            Object last = iterator.next();
            iterator.remove();
            return last;
        }
        return null;
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap map = a().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new MapNavigableSet(multimap, map);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap map = a().tailMap(fromElement, inclusive);
        return new MapNavigableSet(multimap, map);
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // Follows the SortedSet contract: headSet is exclusive, subSet is inclusive at the start
        // and exclusive at the end, and tailSet is inclusive.
        return headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}

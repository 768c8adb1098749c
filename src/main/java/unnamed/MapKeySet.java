/*
 * Set view over the keys of an IndexedArrayMap. Lookups and removals go straight to the map, so
 * removing a key here removes its whole entry, while adding is refused because a key alone carries
 * no value. Equality and hashing follow the java.util.Set contract, so this view equals any other
 * set with the same keys.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public IndexedArrayMap map;

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return this.map.containsAllKeys(elements);
    }

    @Override
    public final boolean equals(Object obj) {
        IndexedArrayMap map = this.map;
        if (this != obj) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                // A NullPointerException or ClassCastException from a set that rejects this map's
                // keys is read as inequality instead of propagating.
                try {
                    if (map.size == set.size() && map.containsAllKeys(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Sums the key hashes with null counting as 0, the same rule Set.hashCode uses, so equal
        // sets hash alike.
        for (int i = this.map.size - 1; i >= 0; i--) {
            Object key = this.map.keyAt(i);
            result += key == null ? 0 : key.hashCode();
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this.map, 0);
    }

    @Override
    public final boolean remove(Object element) {
        int index = this.map.indexOfKey(element);
        if (index >= 0) {
            this.map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        return this.map.removeAllKeys(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        IndexedArrayMap target = this.map;
        int oldSize = target.size;
        // Walking down from the last index means removeAt only shifts entries already visited, so
        // no key is skipped.
        for (int i = oldSize - 1; i >= 0; i--) {
            if (!elements.contains(target.keyAt(i))) {
                target.removeAt(i);
            }
        }
        return oldSize != this.map.size;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        int size = this.map.size;
        // An array that is too short is replaced by a new one of the same component type, exactly
        // size long; otherwise the caller's array is filled in place.
        Object[] result = array.length < size ? (Object[]) Array.newInstance(array.getClass().getComponentType(), size) : array;

        for (int i = 0; i < size; i++) {
            result[i] = this.map.keyAt(i);
        }

        // Per the Collection.toArray contract, the slot after the last key is nulled: writing 2
        // keys into a length-5 array sets result[2] to null.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    @Override
    public final Object[] toArray() {
        int size = this.map.size;
        Object[] result = new Object[size];

        for (int i = 0; i < size; i++) {
            result[i] = this.map.keyAt(i);
        }

        return result;
    }
}

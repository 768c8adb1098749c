/*
 * Presents the values of one of two map types as a Collection. When kind is 0 the backing object
 * is a MutableArrayMap; any other kind means an OpenHashMap. Each operation casts backing
 * according to kind and delegates, so the two must match at construction. add always throws, and
 * addAll throws for kind 0 but otherwise goes through AbstractCollection, which calls add for each
 * element. For kind 0, removals check mutability first; other kinds use the iterator-based
 * AbstractCollection versions.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapView extends AbstractCollection implements Collection, ExtendedMarker {

    @Override
    public final boolean add(Object element) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection elements) {
        switch (kind) {
            case 0: {
                // Makes a null argument fail with a NullPointerException before the
                // unsupported-operation error.
                elements.getClass();
                throw new UnsupportedOperationException();
            }
            default:
                return super.addAll(elements);
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((MutableArrayMap)backing).clear();
                break;
            default:
                ((OpenHashMap)backing).clear();
        }
    }

    @Override
    public final boolean contains(Object element) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Searches the map's values, not its keys.
                return ((MutableArrayMap)backing).containsValue(element);
            default:
                return ((OpenHashMap)backing).containsValue(element);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((MutableArrayMap)backing).isEmpty();
            default:
                // For other kinds this falls back to AbstractCollection, which tests size() == 0.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object backing = this.backing;
        switch (kind) {
            case 0: {
                var map = (MutableArrayMap)backing;
                map.getClass();
                // Kind 0 iterates the array map directly.
                Iterator iterator = new ObjectIterator(map, 2);
                return iterator;
            }
            default: {
                var map = (OpenHashMap)backing;
                // Eight iterator slots are created up front and passed to NestedMapIterator
                // together with the map.
                ArrayIteratorBase[] array = new ArrayIteratorBase[8];
                for (int i = 0; i <= 7; ++i) {
                    array[i] = new KeyValueIterator(2);
                }
                var iterator = new NestedMapIterator(map, array);
                return (Iterator)iterator;
            }
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (kind) {
            case 0: {
                var map = (MutableArrayMap)backing;
                // The mutability check runs before the lookup, so any failure it raises happens
                // even when the value is absent.
                map.checkIsMutable();

                // Only the first matching value is removed, and the method returns true only when
                // one was found.
                var index = map.indexOfValue(element);
                if (index >= 0) {
                    map.removeAt(index);
                }
                return index >= 0;
            }
            default:
                return super.remove(element);
        }
    }

    @Override
    public boolean removeAll(Collection elements) {
        switch (kind) {
            case 0: {
                elements.getClass();
                ((MutableArrayMap) backing).checkIsMutable();
                // After the mutability check, AbstractCollection removes elements through the
                // iterator.
                return super.removeAll(elements);
            }
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public boolean retainAll(Collection elements) {
        switch (kind) {
            case 0:
                elements.getClass();
                ((MutableArrayMap)backing).checkIsMutable();
                return super.retainAll(elements);
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        int size;
        switch (kind) {
            case 0:
                size = ((MutableArrayMap)backing).size;
                break;
            default:
                size = ((OpenHashMap)backing).size;
        }
        return size;
    }

    public final int kind;
    public final Object backing;

    /**
     * Kind and backing are stored without validation; a mismatch surfaces as a ClassCastException
     * on first use.
     */
    public MapView(int kind, Object obj) {
        super();
        this.kind = kind;
        this.backing = obj;
    }
}

/*
 * A collection view over a shared ArrayHashMap. It acts as an entry set when kind is 0 and as a
 * key set for any other kind. Lookups, removals and clear go straight to the map, so changes made
 * through either side show in both. add and addAll always throw UnsupportedOperationException.
 * remove, removeAll and retainAll call checkIsMutable on the map before they can change it, and
 * iterator passes the map to an ObjectIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapCollectionView extends AbstractSizedCollection {

    public final int kind;
    public final ArrayHashMap map;

    @Override
    public final int getSize() {
        // Both views report the map's entry count, since each key has exactly one entry.
        switch (kind) {
            case 0:
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }

    @Override
    public final boolean add(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // Entries cannot be added through the view; only the map itself accepts new keys.
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        int i = this.kind;
        // getClass() on the argument acts as a null check, so a null collection throws
        // NullPointerException before the unsupported-operation exception.
        collection.getClass();
        switch (i) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                // Clearing either view clears the whole shared map.
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                // An entry counts as contained only when its key is present and the stored value
                // equals its value under a null-safe comparison. For example, ("a", 1) against a
                // map holding "a"→2 returns false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    map.getClass();
                    int size = map.findKey(entry.getKey());
                    // A negative findKey result is treated as an absent key; otherwise the index
                    // also addresses valuesArray.
                    if (size >= 0) {
                        Object[] values = map.valuesArray;
                        values.getClass();
                        if (Intrinsics.areEqual(values[size], entry.getValue())) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                return map.containsKey(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                collection.getClass();
                // For entries, the whole check is delegated to the map in one call.
                return map.containsAllEntries(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final boolean isEmpty() {
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                // Emptiness is the map's own, whichever view is asked.
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                map.getClass();
                // Kind 0 uses iterator mode 0, and every other kind uses mode 1.
                return new ObjectIterator(map, 0);
            default:
                map.getClass();
                return new ObjectIterator(map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z = true;
        int i = this.kind;
        ArrayHashMap map = this.map;
        switch (i) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;

                    map.getClass();
                    // Mutability is checked before the lookup, so the check applies even when
                    // nothing ends up removed.
                    map.checkIsMutable();

                    int index = map.findKey(entry.getKey());
                    // An entry is removed only when both key and value match. A matching key with
                    // a different value leaves the map unchanged and returns false.
                    if (index < 0
                            || !Intrinsics.areEqual(map.valuesArray[index], entry.getValue())) {
                        return false;
                    }

                    map.removeEntryAt(index);

                    return true;
                }
                return false;
            default:
                map.checkIsMutable();

                // Removing a key that is not present returns false and leaves the map unchanged.
                int index2 = map.findKey(obj);
                if (index2 < 0) {
                    z = false;
                } else {
                    map.removeEntryAt(index2);
                }

                return z;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int i = this.kind;
        ArrayHashMap map = this.map;
        collection.getClass();
        switch (i) {
            case 0:
                // The mutability check runs even for an empty argument, before the inherited bulk
                // removal.
                map.checkIsMutable();
                return super.removeAll(collection);
            default:
                map.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int i = this.kind;
        ArrayHashMap map = this.map;
        collection.getClass();
        switch (i) {
            case 0:
                // The mutability check runs before the inherited retain logic.
                map.checkIsMutable();
                return super.retainAll(collection);
            default:
                map.checkIsMutable();
                return super.retainAll(collection);
        }
    }

    /**
     * kind selects the view: 0 for entries and any other value for keys. The map reference is
     * stored directly and shared with its owner.
     */
    public MapCollectionView(ArrayHashMap map, int i) {
        super(0);
        this.kind = i;
        this.map = map;
    }
}

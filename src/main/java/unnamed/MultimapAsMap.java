/*
 * Map view of a list multimap, limited to submap, in which each key maps to a List view tied to
 * the owner. Reads go through submap and wrap each raw List in a RandomAccessValueList or
 * WrappedValueList bound to the owner and the key. remove also lowers the owner's totalSize count.
 * entrySet and values are created on first use and cached on this instance, while keySet is cached
 * on the owner. equals, hashCode, size and toString all follow submap.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class MultimapAsMap extends AbstractMap {
    public transient EntrySetView entrySetView;
    public final BackedListMultimap owner;
    public final transient Map submap;
    public transient ValuesView valuesView;

    public MultimapAsMap(BackedListMultimap owner, Map submap) {
        this.owner = owner;
        this.submap = submap;
    }

    /**
     * The RandomAccess check picks the view class, so that marker carries over to the wrapped
     * list.
     */
    public final WrappedEntry wrapEntry(Map.Entry entry) {
        final Object key = entry.getKey();
        final List wrapped = (List) entry.getValue();
        final BackedListMultimap owner = this.owner;
        final WrappedValueList wrappedCollection = wrapped instanceof RandomAccess
                ? new RandomAccessValueList(owner, key, wrapped, null)
                : new WrappedValueList(owner, key, wrapped, null);
        return AppBar.newEntry(key, wrappedCollection);
    }

    @Override
    public void clear() {
        // When this view covers the owner's whole map, one clearAll call empties it. A narrower
        // submap is emptied entry by entry through its iterator.
        if (this.submap == this.owner.map) {
            this.owner.clearAll();
            return;
        }
        CollectionIterator cie = new CollectionIterator(this);
        while (cie.hasNext()) {
            cie.next();
            cie.remove();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        // A backing map that rejects the key's type or a null key throws ClassCastException or
        // NullPointerException; both are treated as an absent key.
        Map<?, ?> endMap = this.submap;
        boolean isMapEndReached = false;
        try {
            if (endMap.containsKey(key)) {
                isMapEndReached = true;
            }
            return isMapEndReached;
        } catch (ClassCastException e) {
            return isMapEndReached;
        } catch (NullPointerException e) {
            return isMapEndReached;
        }
    }

    @Override
    public Set entrySet() {
        EntrySetView result = this.entrySetView;
        if (result == null) {
            result = new EntrySetView(this);
            this.entrySetView = result;
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        return this == object || this.submap.equals(object);
    }

    @Override
    public Object get(Object key) {
        Map<?, ?> endMap = this.submap;
        Object collection = null;
        try {
            // Same exception handling as containsKey: a rejected key reads as absent, so get
            // returns null.
            collection = endMap.get(key);
        } catch (ClassCastException e) {
        } catch (NullPointerException e) {
        }
        Collection values = (Collection) collection;
        if (values == null) {
            return null;
        }
        // Each call builds a new wrapper over the stored list.
        List it = (List) values;
        BackedListMultimap owner = this.owner;
        final WrappedValueList wrappedCollection = it instanceof RandomAccess
                ? new RandomAccessValueList(owner, key, it, null)
                : new WrappedValueList(owner, key, it, null);
        return wrappedCollection;
    }

    @Override
    public int hashCode() {
        return this.submap.hashCode();
    }

    @Override
    public Set keySet() {
        // Uses the key set cached on the owner, so every view with this owner returns the same set
        // object, even when submap is narrower.
        Set ks = this.owner.keySetCache;
        if (ks == null) {
            ks = this.owner.createSet();
            this.owner.keySetCache = ks;
        }
        return ks;
    }

    @Override
    public Object remove(Object key) {
        // Returns a copy in a new list from owner.factory and then empties the stored list.
        // Example: removing a key that holds 3 values drops totalSize from 10 to 7. An absent key
        // returns null and changes nothing.
        Collection collection = (Collection) this.submap.remove(key);
        if (collection == null) {
            return null;
        }
        Collection output = (List) this.owner.factory.get();
        output.addAll(collection);
        int removedCount = collection.size();
        this.owner.totalSize -= removedCount;
        collection.clear();
        return output;
    }

    @Override
    public int size() {
        // Counts keys, not values.
        return this.submap.size();
    }

    @Override
    public String toString() {
        return this.submap.toString();
    }

    @Override
    public Collection values() {
        ValuesView result = this.valuesView;
        if (result == null) {
            result = new ValuesView(this);
            this.valuesView = result;
        }
        return result;
    }
}

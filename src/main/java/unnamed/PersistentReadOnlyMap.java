/*
 * An immutable Map backed by a hash trie, with the entry count cached in size. Lookups hash the
 * key, using 0 for null, and start the search at the trie root at shift 0. Every Map mutator
 * throws UnsupportedOperationException. Changes instead go through removeEntry, which returns a
 * new map. The entry, key and value views, and toString, are built on demand as views that point
 * back at this map.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public class PersistentReadOnlyMap implements Map, ObservableList {
    /**
     * The shared empty map: the empty trie node with size 0.
     */
    public static final PersistentReadOnlyMap EMPTY = new PersistentReadOnlyMap(TrieNode.EMPTY_NODE, 0);
    public final TrieNode node;
    public final int size;

    public PersistentReadOnlyMap(TrieNode node, int size) {
        this.node = node;
        this.size = size;
    }

    /**
     * The mutator decides the change. A null result means nothing changed, and this same instance
     * is returned. Otherwise the new root is wrapped, and size is adjusted by sizeDelta, for
     * example 3 + (-1) = 2.
     */
    public final PersistentReadOnlyMap removeEntry(Object key, EntryMutator mutator) {
        int hash = key != null ? key.hashCode() : 0;
        NodeResult result = this.node.mutate(hash, 0, key, mutator);
        if (result == null) {
            return this;
        }
        return new PersistentReadOnlyMap((TrieNode) result.node, this.size + result.sizeDelta);
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsKey(Object key) {
        int hashCode = key != null ? key.hashCode() : 0;
        return this.node.containsEntry(hashCode, 0, key);
    }

    /**
     * Scans every entry in turn, so the cost grows with size, unlike key lookups.
     */
    public boolean containsValue(Object value) {
        Set entries = this.entrySet();
        if (entries.isEmpty()) {
            return false;
        }
        Iterator iterator = entries.iterator();
        while(true) {
            if (!iterator.hasNext()) {
                return false;
            }
            Object item = iterator.next();
            if(Intrinsics.areEqual(((Map.Entry)item).getValue(), value)) {
                return true;
            }
        }
    }

    public final Set entrySet() {
        MapView view = new MapView(0);
        view.backingMap = this;
        // Makes the backingMap write visible before the view reference can be seen by another
        // thread through a later store.
        VarHandle.storeStoreFence();
        return view;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        Map otherMap = (Map)other;
        int size = otherMap.size();
        // Maps of different sizes are rejected before any entries are compared.
        if (this.size != size) {
            return false;
        }
        for (Object entry : ((Iterable)otherMap.entrySet())) {
            if (entry == null) {
                return false;
            }
            Object key = ((Map.Entry)entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            Object value2 = this.get(key);
            if (Intrinsics.areEqual(value, value2)) {
                // A null from get is ambiguous, so containsKey tells a null-valued key apart from
                // an absent one. Example: this {a=null} against the other map {b=null}: get(b) is
                // null, which matches, but containsKey(b) is false, so the maps are not equal.
                if (value2 == null && !this.containsKey(key)) {
                }
                else {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    public Object get(Object key) {
        int hashCode = key != null ? key.hashCode() : 0;
        return this.node.getEntry(hashCode, 0, key);
    }

    @Override
    public final int hashCode() {
        // Uses the entry-set view's hash, so the value depends only on the entries.
        return this.entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final Set keySet() {
        MapView view = new MapView(1);
        view.backingMap = this;
        VarHandle.storeStoreFence();
        return view;
    }

    /**
     * Throws, like clear, putAll and remove, because the contents never change after construction.
     */
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        Set entries = this.entrySet();
        ActionDispatcher2 formatter = new ActionDispatcher2(1);
        formatter.target = this;
        VarHandle.storeStoreFence();
        // Joins the entries as "{e1, e2}", formatting each one through the formatter, which holds
        // a reference to this map.
        return CollectionUtils.joinToString(entries, ", ", "{", "}", formatter, 24);
    }

    public final Collection values() {
        MapValuesCollection valuesView = new MapValuesCollection();
        valuesView.map = this;
        VarHandle.storeStoreFence();
        return valuesView;
    }
}

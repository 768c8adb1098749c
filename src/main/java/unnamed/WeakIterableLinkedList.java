/*
 * A doubly linked list of key/value entries in insertion order; addEntry and removeEntry keep
 * head, tail and size in step. Each iterator() call registers its EntryIterator in a WeakHashMap.
 * removeEntry calls onEntryRemoved on every registered iterator before unlinking, and iterators no
 * longer referenced can drop out of the map. equals, hashCode and toString all walk the list
 * through such iterators.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakIterableLinkedList implements Iterable {
    public LinkedEntry head;
    public LinkedEntry tail;
    public final WeakHashMap<EntryListener, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * A linear scan from head that calls each stored key's equals, so stored keys must be
     * non-null; it returns the first match or null.
     */
    public LinkedEntry findEntry(Object k) {
        LinkedEntry entry = this.head;
        while (entry != null) {
            if (entry.key.equals(k)) {
                break;
            }
            entry = entry.next;
        }
        return entry;
    }

    /**
     * Always appends at the tail without looking for the key, so duplicates are kept and findEntry
     * finds the earliest one.
     */
    public final LinkedEntry addEntry(Object k, Object v) {
        LinkedEntry newEntry = new LinkedEntry();
        newEntry.key = k;
        newEntry.value = v;
        // Orders the key and value writes before the entry is linked in.
        VarHandle.storeStoreFence();
        ++this.size;
        if (this.tail == null) {
            this.head = newEntry;
            this.tail = newEntry;
            return newEntry;
        }
        this.tail.next = newEntry;
        newEntry.prev = this.tail;
        this.tail = newEntry;
        return newEntry;
    }

    public Object removeEntry(Object k) {
        LinkedEntry toRemove = this.findEntry(k);
        if (toRemove == null) {
            return null;
        }
        --this.size;
        // Iterators are notified while the removed entry still has its prev and next links.
        if (!this.iterators.isEmpty()) {
            for (EntryListener eh : this.iterators.keySet()) {
                eh.onEntryRemoved(toRemove);
            }
        }
        LinkedEntry prev = toRemove.prev;
        LinkedEntry next = toRemove.next;
        if (prev != null) {
            prev.next = next;
        } else {
            this.head = next;
        }
        if (toRemove.next != null) {
            toRemove.next.prev = prev;
        } else {
            this.tail = prev;
        }
        // Clearing both links fully detaches the removed entry.
        toRemove.next = null;
        toRemove.prev = null;
        return toRemove.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WeakIterableLinkedList)) {
            return false;
        }
        WeakIterableLinkedList other = (WeakIterableLinkedList) obj;
        if (this.size != other.size) {
            return false;
        }
        // Sizes already match, so elements are compared pairwise in order.
        Iterator self = this.iterator();
        Iterator other2 = other.iterator();
        while (self.hasNext() && other2.hasNext()) {
            Object o = self.next();
            Object object2 = other2.next();
            // A null element matches only null; otherwise its equals decides.
            if (o == null && object2 != null || o != null && !o.equals(object2)) {
                return false;
            }
        }
        return !self.hasNext() && !other2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Sums the element hash codes, so two lists with the same elements in a different order
        // hash alike.
        int hash = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            hash += iterator.next().hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        // Every call registers a new iterator, including those made inside equals, hashCode and
        // toString.
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            builder.append(next.toString());
            // Adds a separator only when another element follows, giving "[a, b]".
            if (!iterator.hasNext()) continue;
            builder.append(", ");
        }
        return builder + "]";
    }
}

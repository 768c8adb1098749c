/*
 * Wraps one LinkedHashMap, entries, that is used in three shapes: keyed by the first long key of a
 * KeyedEntry, as a two-level index of IndexedSegment by primary then secondary index, and as
 * QueuedTask values keyed by RequestKey. Each method casts what it reads, so callers must keep to
 * one shape per instance. dump serializes whatever the map holds.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class TimelineRegistry {

    public LinkedHashMap entries;

    /**
     * The first entry stored for a key is kept. A later pair with the same first key, or a pair
     * with no keys, is ignored.
     */
    public void putByFirstKey(KeyedEntry pair) {
        LinkedHashMap map = entries;
        if (pair.keys.length > 0 && !map.containsKey(Long.valueOf(pair.keys[0]))) {
            map.put(Long.valueOf(pair.keys[0]), pair);
        }
    }

    /**
     * Groups segments by primaryIndex into a TreeMap ordered by secondaryIndex, creating the inner
     * map on first use. A duplicate secondaryIndex replaces the earlier segment.
     */
    public void insert(IndexedSegment segTabSegment) {
        Objects.requireNonNull(segTabSegment);
        int idx1 = segTabSegment.primaryIndex;
        int idx2 = segTabSegment.secondaryIndex;
        LinkedHashMap idx1Map = this.entries;
        Object v2 = idx1Map.get(idx1);
        if (v2 == null) {
            v2 = new TreeMap<Integer, IndexedSegment>();
            idx1Map.put(idx1, v2);
        }
        if (((TreeMap) v2).containsKey(idx2)) {
            Objects.toString(((TreeMap) v2).get(Integer.valueOf(idx2)));
            segTabSegment.toString();
        }
        ((TreeMap) v2).put(idx2, segTabSegment);
    }

    public String dump() {
        LinkedHashMap store = entries;
        Map casted = store;
        return AnalyticsUtils.serializer.serialize(casted);
    }

    public QueuedTask removeEntry(RequestKey key) {
        Objects.requireNonNull(key);
        LinkedHashMap map = entries;
        return (QueuedTask) map.remove(key);
    }

    public List removeAllNamed(String name) {
        Objects.requireNonNull(name);
        LinkedHashMap<RequestKey, QueuedTask> map = entries;
        LinkedHashMap list = new LinkedHashMap();
        // Matches are collected first and removed in a second pass, because removing from the map
        // while iterating its entrySet would throw ConcurrentModificationException.
        for (Map.Entry<RequestKey, QueuedTask> next : map.entrySet()) {
            if (Intrinsics.areEqual(((RequestKey) next.getKey()).name, name)) {
                Object key = next.getKey();
                list.put(key, next.getValue());
            }
        }
        for (RequestKey key2 : (Set<RequestKey>) list.keySet()) {
            map.remove(key2);
        }
        // The removed tasks come back in the map's insertion order, and the list is empty when
        // nothing matches.
        return CollectionsKt.toList(list.values());
    }

    public QueuedTask getOrCreate(RequestKey key) {
        LinkedHashMap store = entries;
        Map map = store;
        Object value = map.get(key);
        // A missing key gets a new task that is stored at once, so repeated calls with an equal
        // key return the same instance.
        if (value == null) {
            QueuedTask task = new QueuedTask();
            task.key = key;
            VarHandle.storeStoreFence();
            value = task;
            Map map2 = map;
            map2.put(key, value);
        }
        return (QueuedTask) value;
    }
}

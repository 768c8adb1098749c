/*
 * A map entry returned during iteration whose setValue writes back into the builder map behind its
 * iterator. After the write, the iterator's expected modification count is brought in line with
 * the map's, so iteration can continue.
 */
package unnamed;

public final class WritableEntry<K, V> extends MapEntryBase<K, V> {
    /**
     * Must be set before setValue is called; its target is read as the owning iterator.
     */
    public MapBuilderIteratorHolder<K, V> map;
    public V value;

    public WritableEntry(K k, V v) {
        super(k, v);
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        V v2 = this.value;
        this.value = v;
        MapBuilderIteratorHolder<K, V> mapBuilderIteratorHolder = this.map;
        K k = (K) this.key;
        MapBuilderIterator mapBuilderIterator = (MapBuilderIterator) mapBuilderIteratorHolder.target;
        MapBuilderMap mapBuilderMap = mapBuilderIterator.builder;
        // When the key is no longer in the map, only this entry's value changes.
        if (mapBuilderMap.containsKey(k)) {
            if (mapBuilderIterator.canRemove) {
                if (!mapBuilderIterator.canRemove) {
                    Asserts.throwIllegalState();
                    return null;
                }
                // Captures the key under the iterator's cursor before the put, so the path can
                // later be sought again from the root using that key's hash, or 0 for a null key.
                ArrayIteratorBase pathIterator = mapBuilderIterator.seekPath[mapBuilderIterator.lastKey];
                int i = pathIterator.index;
                K objFirstKey = (K) pathIterator.buffer[i];
                mapBuilderMap.put(k, getValue());
                // Rebuild the iterator path since the write may have changed the trie
                mapBuilderIterator.resetPath(objFirstKey != null ? objFirstKey.hashCode() : 0, mapBuilderMap.root, objFirstKey, 0);
                // Matching the map's new modCount lets the iterator's next step accept this write
                // as its own.
                mapBuilderIterator.expectedModCount = mapBuilderMap.modCount;
                return v2;
            }
            mapBuilderMap.put(k, getValue());
            mapBuilderIterator.expectedModCount = mapBuilderMap.modCount;
        }
        return v2;
    }
}

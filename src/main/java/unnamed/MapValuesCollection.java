/*
 * Read-only values view of a PersistentReadOnlyMap: size and membership come from the map, and
 * each iterator call walks the map's root trie node with a new fixed path of eight iterators.
 */
package unnamed;

import java.util.Iterator;

public final class MapValuesCollection extends AbstractSizedCollection {
    public PersistentReadOnlyMap map;

    @Override
    public final int getSize() {
        this.map.getClass();
        return this.map.size;
    }

    @Override
    public final boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public final Iterator iterator() {
        MapTrieNode node = this.map.node;
        ArrayIteratorBase[] path = new ArrayIteratorBase[8];
        for (int i = 0; i < 8; i++) {
            path[i] = new KeyValueIterator(2);
        }
        return new MapValuesIterator(node, path);
    }
}

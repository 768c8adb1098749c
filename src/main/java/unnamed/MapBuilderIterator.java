/*
 * Walks the builder's hash trie through path, one array cursor per level, with pathIndex marking
 * the level that holds the current key. next remembers that key and arms remove. remove deletes
 * the key through the builder's mutable-map view and, if entries remain, rebuilds the path from
 * the new root to the key that was current. A modCount snapshot, refreshed after each own removal,
 * makes outside changes fail the next call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Iterator over a {@link PersistentMapBuilder} that supports removal. After a removal the
 * path from the root down to the current key is rebuilt.
 */
public class MapBuilderIterator extends TrieIteratorBase {
    public Object lastKey;
    public boolean canRemove;
    public final PersistentMapBuilder builder;
    public int expectedModCount;

    public MapBuilderIterator(PersistentMapBuilder builder, ArrayIteratorBase[] path) {
        super(builder.root, path);
        this.builder = builder;
        this.expectedModCount = builder.modCount;
    }

    /**
     * Each level consumes 5 hash bits, so level 2 uses shift 10; once shift passes 30, from level
     * 7 on, the node is treated as a collision node and searched linearly.
     */
    public final void seekPath(int keyHash, TrieNode node, Object key, int level) {
        int shift = level * 5;
        ArrayIteratorBase[] path = this.path;
        if (shift > 30) {
            // Collision node: scan the keys linearly.
            path[level].reset(node.buffer, node.buffer.length, 0);
            // Steps by 2 because keys and values sit side by side in the buffer; stops at the slot
            // equal to key.
            while (!Intrinsics.areEqual(path[level].buffer[path[level].index], key)) {
                path[level].index += 2;
            }
            this.pathIndex = level;
            return;
        }
        int indexSegment = CommonUtils.indexSegment(keyHash, shift);
        // A segment of 3 gives bitpos 8; if that bit marks an entry, the key is in this node,
        // otherwise the bit leads to a child one level down.
        int bitpos = 1 << indexSegment;
        if (node.hasEntryAt(bitpos)) {
            int index = node.entryKeyIndex(bitpos);
            // The cursor spans only the entry region, two slots per bit set in dataMap, and is
            // placed at the key's slot.
            path[level].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, index);
            this.pathIndex = level;
        } else {
            int index = node.nodeIndex(bitpos);
            TrieNode child = node.nodeAt(index);
            path[level].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, index);
            seekPath(keyHash, child, key, level + 1);
        }
    }

    @Override
    public final Object next() {
        // Fails before reading anything if the builder changed since the snapshot.
        if (this.builder.modCount != this.expectedModCount) {
            ThrowingHelper.throwConcurrentModification();
            return null;
        }
        if (this.hasMore) {
            // Read before super.next advances the cursor, so it is the key being returned.
            this.lastKey = path[this.pathIndex].buffer[path[this.pathIndex].index];
            this.canRemove = true;
            return super.next();
        }
        Asserts.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            Asserts.throwIllegalState();
            return;
        }
        if (this.hasMore) {
            // Captured before removal because removing can reshape the trie under the cursors; the
            // path is then rebuilt from the new root using that key's hash, or 0 for null.
            Object currentKey = this.path[this.pathIndex].buffer[this.path[this.pathIndex].index];
            ColorFilter3.asMutableMap(this.builder).remove(this.lastKey);
            seekPath(currentKey != null ? currentKey.hashCode() : 0, this.builder.root, currentKey, 0);
        } else {
            ColorFilter3.asMutableMap(this.builder).remove(this.lastKey);
        }
        this.lastKey = null;
        this.canRemove = false;
        // Resynchronizes with the builder so this iterator's own removal does not trip the check
        // in next.
        this.expectedModCount = this.builder.modCount;
    }
}

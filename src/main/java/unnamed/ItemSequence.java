/*
 * Iterable view over a slot group that starts at a given index and is tied to a config value.
 * Equality checks the source by identity and the index and config by value.
 */
package unnamed;

import java.util.Iterator;

public final class ItemSequence implements GroupEntry, Iterable, ObservableList {
    public ConfigValue config;
    public SlotGroup source;
    public int startIndex;

    @Override
    public Iterator iterator() {
        // Each call returns a fresh iterator positioned at startIndex.
        return new ItemIterator(this.source, this.startIndex, null, this.config);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ItemSequence) {
            ItemSequence itemSequence = (ItemSequence) obj;
            if (itemSequence.startIndex == this.startIndex && itemSequence.source == this.source && itemSequence.config.equals(this.config)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // For example, startIndex 2, a source hash of 10 and a config hash of 5 give (10 + 62) *
        // 31 + 5 = 2237.
        return this.config.hashCode() + ((this.source.hashCode() + (this.startIndex * 31)) * 31);
    }
}

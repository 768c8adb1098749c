/*
 * Resettable wrapper around a SlotMap. clearEntries scans the map's metadata words group by group,
 * walks the items of every ItemList stored in an occupied slot, and then empties the map with
 * clear.
 */
package unnamed;

public final class CollectionClearer implements Resettable {
    public SlotMap map;
    public boolean closed;
    public boolean locked;
    public boolean dirty;

    // Walks the occupied slots of the map, then clears it.
    public final void clearEntries() {
        int slot;
        SlotMap slotMap = this.map;
        Object[] values = slotMap.values;
        long[] metadata = slotMap.metadata;
        // Each metadata long carries one tag byte per slot, eight slots per word, and the final
        // word is not scanned as a group.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            do {
                long word = metadata[group];
                // The mask has the high bit of every byte set. The group is skipped when every
                // byte of the word has its high bit set and bit 6 clear.
                if ((-9187201950435737472L & (~word << 7) & word) != -9187201950435737472L) {
                    // This gives 8 for every group before lastGroup and 7 for lastGroup itself.
                    // With lastGroup 1, group 0 scans 8 slots, and group 1 scans 7 slots and then
                    // ends the walk.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (slot = 0; slot < slotCount; ++slot) {
                        Object entry;
                        // The low byte of the shifted word is the tag for this slot, and a value
                        // below 128 (high bit clear) marks it occupied. The value sits at index
                        // group*8+slot.
                        if ((word & 0xFFL) < 128L && (entry = values[(group << 3) + slot]) instanceof ItemList) {
                            Object[] items = ((ItemList)entry).items;
                            int size = ((ItemList)entry).size;
                            int index = 0;
                            while (index < size) {
                                Object item = items[index];
                                ++index;
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) break;
                }
                if (group == lastGroup) break;
                ++group;
            } while (true);
        }
        slotMap.clear();
    }
}

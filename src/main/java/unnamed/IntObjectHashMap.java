/*
 * Open-addressing map from int keys to objects, with one control byte per slot packed eight to a
 * long. Each key's hash is split into hash1, which picks the probe start, and h2, a 7-bit tag kept
 * in the control byte. A probe reads eight control bytes at once and confirms each tag match
 * against keys. As the code uses them, a byte below 0x80 means full, 0x80 means empty, 0xfe means
 * deleted, and 0xff marks the sentinel at index capacityMask. growthLeft counts how many empty
 * slots may still be filled. When it reaches zero, findOrInsertSlot either rehashes in place or
 * grows before claiming a slot.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectHashMap extends IntKeyHashMap {
    /**
     * Number of empty (0x80) slots that may still be claimed. Reusing a deleted slot does not
     * lower it, and removeAt does not raise it.
     */
    public int growthLeft;

    /**
     * The fields start as shared empty arrays before allocate runs, so allocate's growthLeft -
     * size uses size 0. The no-argument constructor passes 6.
     */
    public IntObjectHashMap(int initialCapacity) {
        this.controlBytes = CapacityUtils.EMPTY_CONTROLS;
        this.keys = EmptyKeysHolder.INSTANCE;
        this.values = BundleFactory.EMPTY_VALUES;
        if (initialCapacity < 0) {
            ThrowingHelper.throwIllegalArgumentMessage("Capacity must be a positive value.");
            throw null;
        }
        this.allocate(CapacityUtils.roundCapacity(initialCapacity));
    }

    /**
     * keys are left as they are; control bytes decide occupancy, so stale keys are never compared.
     */
    public final void clear() {
        this.size = 0;
        if (this.controlBytes != CapacityUtils.EMPTY_CONTROLS) {
            ArrayUtils.fill(this.controlBytes, -9187201950435737472L);
            // Rewrites the sentinel byte at index capacityMask to 0xff after the fill.
            controlBytes[capacityMask >> 3] =
                    (controlBytes[capacityMask >> 3] & ~(255L << ((capacityMask & 7L) << 3L))) | (255L << ((capacityMask & 7L) << 3L));
        }
        ArrayUtils.fillRange(0, capacityMask, null, values);
        // With size now 0, this restores the full growth budget for the current capacity.
        this.growthLeft = CapacityUtils.growthLeft(capacityMask) - size;
    }

    /**
     * Returns the key's slot if the key is present. Otherwise it claims a slot, writes h2 into its
     * control byte and increments size, but leaves keys and values for the caller (put) to fill.
     */
    public final int findOrInsertSlot(int key) {
        int hash = Integer.hashCode(key);
        // The multiply and the xor with the upper-shifted copy mix the key. hash1 (bits 7 and up)
        // picks the position and h2 (the low 7 bits) becomes the stored tag.
        hash = hash * -862048943;
        hash = hash ^ (hash << 16);
        int hash1 = hash >>> 7;
        long h2 = hash & 127;
        int index = hash1 & capacityMask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;

            int shift = (index & 7) << 3;
            long control0 = control[index >> 3] >>> shift;
            // Stitches in bytes from the next word when index is not a multiple of 8. When shift
            // is 0, a Java shift by 64 would leave the value unchanged, so the sign mask zeroes
            // this part.
            long control1 = (control[(index >> 3) + 1] << (64 - shift)) & (-(long) shift >> 63);
            long c = (control0 | control1), x = h2 * 72340172838076673L ^ c;
            long matches = (~x) & (x - 72340172838076673L);
            for (matches &= 0x8080808080808080L; matches != 0; matches &= matches - 1) {
                // The trailing-zero count divided by 8 gives the lane; for example, a lowest flag
                // at bit 23 is lane 2, so the slot is index + 2. Since h2 holds only 7 hash bits,
                // the key compare confirms the match.
                int resultIndex = (index + (Long.numberOfTrailingZeros(matches) >> 3)) & capacityMask;
                if (this.keys[resultIndex] == key) {
                    return resultIndex;
                }
            }

            long x1 = ~c << 6;
            // Flags only 0x80 bytes. An empty slot in this group means the key would have been
            // placed here, so the search stops.
            if (((x1 & c) & 0x8080808080808080L) != 0) break;

            // The step grows by 8 on each round; with capacityMask 63 and a start of 3, the probe
            // visits 3, 11, 27, 51, then 19.
            step += 8;
            index = (index + step) & capacityMask;
        }

        // First empty or deleted slot on the same probe sequence, where the new key goes.
        int targetIndex = findEmptySlot(hash1);
        if (this.growthLeft == 0) {
            long slotState = ((controlBytes[targetIndex >> 3] >> ((targetIndex & 7L) << 3)) & 255);
            // Only claiming an empty slot uses up growth, so a deleted target skips the rehash
            // even when growthLeft is 0.
            if (slotState != 0xfe) {
                long currentCapacity = capacityMask;
                // Rehashes in place when size*32 <= capacityMask*25. For example, capacityMask 127
                // and size 90 give 2880 <= 3175 and rehash in place, while size 100 gives 3200 and
                // grows instead.
                if (currentCapacity > 8 && Long.compareUnsigned((size * 32L), (currentCapacity * 25)) <= 0) {
                    // rehash in place: deleted slots become empty, full slots are marked deleted and re-placed
                    long[] control = this.controlBytes;
                    int capacity = this.capacityMask;
                    final int[] keyArray = this.keys;
                    final Object[] valueArray = this.values;
                    int groupCount = capacity + 7 >> 3;
                    for (int group = 0; group < groupCount; group++) {
                        long full = control[group] & 0x8080808080808080L;
                        control[group] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                    }
                    int lastIndex = ArrayUtils.lastIndex(control);
                    int lastGroup = lastIndex - 1;
                    // After the group rewrite, restores 0xff in the top byte of the word before
                    // the last and copies group 0 into the last word.
                    control[lastGroup] = control[lastGroup] & 0xffffffffffffffL | 0xff00000000000000L;
                    control[lastIndex] = control[0];

                    int slot = 0;
                    while (slot != capacity) {
                        int group = slot >> 3;
                        long groupBits = control[group];
                        int shift = (slot & 7) << 3;
                        long status = groupBits >> shift & 0xffL;
                        // Only slots marked 254 by the first pass still need placing; all others
                        // are skipped.
                        if (status == 128L || status != 254L) {
                            slot++;
                            continue;
                        }
                        int slotHash = Integer.hashCode(keyArray[slot]) * -862048943;
                        int mixed = slotHash ^ slotHash << 16;
                        int slotHash1 = mixed >>> 7;
                        int newSlot = this.findEmptySlot(slotHash1);
                        int probeStart = slotHash1 & capacity;
                        // If the new slot lies in the same probe group, counted from the key's
                        // probe start, as the current slot, the key stays and only its tag is
                        // written back.
                        if ((newSlot - probeStart & capacity) / 8 == (slot - probeStart & capacity) / 8) {
                            control[group] = (long) (mixed & 0x7f) << shift | ~(255L << shift) & control[group];
                            control[control.length - 1] = control[0] & 0xffffffffffffffL | 0x8000000000000000L;
                            slot++;
                            continue;
                        }
                        int newGroup = newSlot >> 3;
                        long newGroupBits = control[newGroup];
                        int newShift = (newSlot & 7) << 3;
                        // Empty target: the entry moves there and its old slot becomes empty.
                        if ((newGroupBits >> newShift & 0xffL) == 128L) {
                            control[newGroup] = ~(255L << newShift) & newGroupBits | (long) (mixed & 0x7f) << newShift;
                            control[group] = control[group] & ~(255L << shift) | 128L << shift;
                            keyArray[newSlot] = keyArray[slot];
                            keyArray[slot] = 0;
                            valueArray[newSlot] = valueArray[slot];
                            valueArray[slot] = null;
                        } else {
                            control[newGroup] = (long) (mixed & 0x7f) << newShift | ~(255L << newShift) & newGroupBits;
                            int swappedKey = keyArray[newSlot];
                            keyArray[newSlot] = keyArray[slot];
                            keyArray[slot] = swappedKey;
                            Object swappedValue = valueArray[newSlot];
                            valueArray[newSlot] = valueArray[slot];
                            valueArray[slot] = swappedValue;
                            slot--;
                        }
                        control[control.length - 1] = control[0] & 0xffffffffffffffL | 0x8000000000000000L;
                        slot++;
                    }

                    // Freed deleted slots now count as empty again, so the budget is recomputed.
                    this.growthLeft = CapacityUtils.growthLeft(this.capacityMask) - this.size;
                } else {
                    int newCapacity = CapacityUtils.growCapacity(this.capacityMask);
                    long[] oldControl = this.controlBytes;
                    int[] oldKeys = this.keys;
                    Object[] oldValues = this.values;
                    int oldCapacity = this.capacityMask;
                    // allocate subtracts the current size, so the entries copied below are already
                    // counted against growthLeft.
                    this.allocate(newCapacity);
                    long[] newControl = this.controlBytes;
                    int[] newKeys = this.keys;
                    Object[] newValues = this.values;
                    int capacity = this.capacityMask;
                    for (int slot = 0; slot < oldCapacity; slot++) {
                        // Copies only full slots (bytes below 128); deleted entries are dropped.
                        if ((oldControl[slot >> 3] >> ((slot & 7) << 3) & 0xffL) < 128L) {
                            int oldKey = oldKeys[slot];
                            int slotHash = Integer.hashCode(oldKey) * -862048943;
                            int mixed = slotHash ^ slotHash << 16;
                            int newSlot = this.findEmptySlot(mixed >>> 7);
                            int newGroup = newSlot >> 3;
                            int newShift = (newSlot & 7) << 3;
                            // Writes the tag both to its own word and to the mirror word, like the
                            // insert path below.
                            newControl[(newSlot - 7 & capacity) + (capacity & 7) >> 3] = newControl[newGroup] =
                                    newControl[newGroup] & ~(255L << newShift) | (long) (mixed & 0x7f) << newShift;
                            newKeys[newSlot] = oldKey;
                            newValues[newSlot] = oldValues[slot];
                        }
                    }
                }
                // The table changed, so the target slot is looked up again.
                targetIndex = this.findEmptySlot(hash1);
            }
        }

        ++this.size;
        int x = this.growthLeft;
        long l = this.controlBytes[targetIndex >> 3];
        int i = (targetIndex & 7) << 3;
        // growthLeft drops only when the claimed byte was 0x80 (empty).
        this.growthLeft = x - (((l >> i) & 255L) != 0x80 ? 0 : 1);
        int capacityMask = this.capacityMask;
        // The second index is the word after the sentinel for slots in the first group, and
        // otherwise the slot's own word. For example, with capacityMask 15, slot 2 also writes
        // word 2, so a probe reading eight bytes near the end sees group 0's bytes.
        this.controlBytes[(targetIndex - 7 & capacityMask) + (capacityMask & 7) >> 3] =
                this.controlBytes[targetIndex >> 3] =
                        (this.controlBytes[targetIndex >> 3] & ~(255L << ((targetIndex & 7L) << 3L))) | (h2 << ((targetIndex & 7L) << 3L));

        return targetIndex;
    }

    /**
     * Loops until it finds a slot, so the table must hold at least one empty or deleted slot.
     */
    public final int findEmptySlot(int hash1) {
        int index = hash1 & capacityMask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;
            int shift = (index & 7) << 3;
            long control0 = control[index >> 3] >>> shift;
            long control1 = (control[(index >> 3) + 1] << (64 - shift)) & (-(long) shift >> 63);
            long c = (control0 | control1);
            long x1 = ~c << 7;
            // Flags bytes with the high bit set and the low bit clear, that is 0x80 and 0xfe, but
            // not full slots or the 0xff sentinel.
            long matches = (x1 & c) & 0x8080808080808080L;
            if (matches != 0) {
                int resultIndex = (index + (Long.numberOfTrailingZeros(matches) >> 3)) & capacityMask;
                return resultIndex;
            }

            step += 8;
            index = (index + step) & capacityMask;
        }
    }

    public final void allocate(int capacity) {
        // A positive request gives at least 7; zero gives capacityMask 0 and the shared empty
        // control array.
        this.capacityMask = capacity > 0 ? Math.max(7, CapacityUtils.capacityFor(capacity)) : 0;
        // The word count covers every slot, the sentinel and a mirror group; capacityMask 7 gives
        // 2 words, and 15 gives 3.
        this.controlBytes = this.capacityMask == 0 ? CapacityUtils.EMPTY_CONTROLS : new long[(((capacityMask + 15) & (~7)) >> 3)];
        if (this.capacityMask != 0) {
            Arrays.fill(this.controlBytes, 0, this.controlBytes.length, -9187201950435737472L);
        }
        controlBytes[capacityMask >> 3] =
                (controlBytes[capacityMask >> 3] & ~(255L << ((capacityMask & 7L) << 3L))) | (255L << ((capacityMask & 7L) << 3L));
        this.growthLeft = CapacityUtils.growthLeft(this.capacityMask) - this.size;
        this.keys = new int[this.capacityMask];
        this.values = new Object[this.capacityMask];
    }

    /**
     * Probes exactly as findOrInsertSlot does, stopping at a group that contains an empty byte.
     */
    public final Object remove(int key) {
        int hash = Integer.hashCode(key);
        hash = hash * -862048943;
        hash = hash ^ (hash << 16);
        long h2 = hash & 127;
        int hash1 = hash >>> 7;
        int index = hash1 & capacityMask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;

            int shift = (index & 7) << 3;
            long control0 = control[index >> 3] >>> shift;
            long control1 = (control[(index >> 3) + 1] << (64 - shift)) & (-(long) shift >> 63);
            long c = (control0 | control1), x = h2 * 72340172838076673L ^ c;
            long matches = (~x) & (x - 72340172838076673L);
            for (matches &= 0x8080808080808080L; matches != 0; matches &= matches - 1) {
                int resultIndex = (index + (Long.numberOfTrailingZeros(matches) >> 3)) & capacityMask;
                if (this.keys[resultIndex] == key) {
                    return removeAt(resultIndex);
                }
            }

            matches = (~c << 6) & (c & 0x8080808080808080L);

            if (matches != 0) {
                break;
            }

            step += 8;
            index = (index + step) & capacityMask;
        }

        // Returns null when the key is absent, which cannot be told apart from a key whose stored
        // value is null.
        return null;
    }

    /**
     * Marks the slot 0xfe rather than empty, so probe chains that pass through it still reach
     * later keys. The key stays in keys, and growthLeft is not restored.
     */
    public final Object removeAt(int resultIndex) {
        --this.size;
        int i = this.capacityMask;
        this.controlBytes[(resultIndex - 7 & i) + (i & 7) >> 3] =
                this.controlBytes[resultIndex >> 3] =
                        (this.controlBytes[resultIndex >> 3] & ~(255L << ((resultIndex & 7L) << 3L))) | (254L << ((resultIndex & 7L) << 3L));
        Object holder = this.values[resultIndex];
        this.values[resultIndex] = null;
        return holder;
    }

    /**
     * For a key already present, this overwrites the key and value in its existing slot.
     */
    public final void put(int key, Object value) {
        int targetIndex = this.findOrInsertSlot(key);
        this.keys[targetIndex] = key;
        this.values[targetIndex] = value;
    }

    public IntObjectHashMap() {
        this(6);
    }
}

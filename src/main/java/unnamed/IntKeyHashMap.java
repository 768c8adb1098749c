/*
 * An open-addressing map from int keys to values. Each slot has a control byte, and the control
 * bytes are packed eight to a long in controlBytes, parallel to keys and values. Lookups hash the
 * key, read eight control bytes at a time starting at the probe offset, compare only the candidate
 * slots against keys, and stop at a group that contains an empty slot. equals, hashCode and
 * toString walk the control words group by group and visit only slots whose control byte is below
 * 128.
 */
package unnamed;

public abstract class IntKeyHashMap {
    public long[] controlBytes;
    public int[] keys;
    /**
     * Used to wrap every slot index, so it must be the slot count minus one.
     */
    public int capacityMask;
    public int size;
    public Object[] values;

    /**
     * The low 7 bits of the mixed hash are matched against the control bytes. The remaining high
     * bits choose where probing starts.
     */
    public final boolean containsKey(int i) {
        int hashCode = Integer.hashCode(i) * -862048943;
        int hash = hashCode ^ (hashCode << 16);
        int hashLow = hash & 127;
        int mask = this.capacityMask;
        int probeOffset = (hash >>> 7) & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.controlBytes;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            // eight control bytes starting at the probe offset
            long group = ((metadata[wordIndex + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (metadata[wordIndex] >>> shift);
            long matches = (hashLow * 72340172838076673L) ^ group;
            // Each set bit marks one candidate slot in the group. The key comparison decides the
            // real match, so a false candidate only costs one comparison.
            for (long bits = ((matches - 72340172838076673L) & (~matches) & (-9187201950435737472L)); bits != 0; bits &= bits - 1) {
                int index = ((Long.numberOfTrailingZeros(bits) >> 3) + probeOffset) & mask;
                if (this.keys[index] == i) {
                    return true;
                }
            }
            // an empty slot in the group ends the probe
            if ((group & (~group << 6) & (-9187201950435737472L)) != 0) {
                return false;
            }
            // The step grows by 8 each round, so offsets advance by 8, then 16, then 24 from the
            // previous one. Every offset wraps through the mask.
            probeIndex += 8;
            probeOffset = (probeOffset + probeIndex) & mask;
        }
    }

    /**
     * Uses the same probe as containsKey. Null therefore means either that the key is absent or
     * that it is stored with a null value.
     */
    public final Object get(int i) {
        int hashCode = Integer.hashCode(i) * -862048943;
        int hash = hashCode ^ (hashCode << 16);
        int hashLow = hash & 127;
        int mask = this.capacityMask;
        int probeOffset = (hash >>> 7) & mask;
        int probeIndex = 0;
        while (true) {
            long[] metadata = this.controlBytes;
            int wordIndex = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long group = ((metadata[wordIndex + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (metadata[wordIndex] >>> shift);
            long matches = (hashLow * 72340172838076673L) ^ group;
            for (long bits = ((matches - 72340172838076673L) & (~matches) & (-9187201950435737472L)); bits != 0; bits &= bits - 1) {
                int index = ((Long.numberOfTrailingZeros(bits) >> 3) + probeOffset) & mask;
                if (this.keys[index] == i) {
                    return this.values[index];
                }
            }
            if ((group & (~group << 6) & (-9187201950435737472L)) != 0) {
                return null;
            }
            probeIndex += 8;
            probeOffset = (probeOffset + probeIndex) & mask;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntKeyHashMap)) {
            return false;
        }
        IntKeyHashMap map = (IntKeyHashMap) obj;
        // Sizes are compared first. After that, finding every entry of this map in the other one
        // with an equal value is enough.
        if (map.size != this.size) {
            return false;
        }
        int[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] metadata = this.controlBytes;
        // The last group index is length - 2 because the final word only backs the eight-byte
        // reads during probing.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Gives 8 for every group before the last one and 7 for the last group. For
                    // example, group 2 with lastGroup 3 gives ~(-1) = 0, so 8. At group 3 the
                    // difference is 0, ~0 is negative, and the shift leaves 1, so 7.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    int slot = 0;
                    while (slot < slotCount) {
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keyArray[index];
                            Object value = valueArray[index];
                            if (value == null) {
                                // A null value matches only when the other map also maps the key
                                // to null and actually contains it.
                                if (map.get(key) != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(map.get(key))) {
                                return false;
                            }
                        }
                        // Shifting by a byte brings the next slot's control byte into the low 8
                        // bits.
                        word >>= 8;
                        slot++;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] metadata = this.controlBytes;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int hash = 0;
            while (true) {
                long word = metadata[group];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keyArray[index];
                            Object value = valueArray[index];
                            int keyHash = Integer.hashCode(key);
                            // Summing each value hash XOR key hash makes the result independent of
                            // slot order. Equal maps therefore hash the same even when their
                            // layouts differ.
                            hash += (value != null ? value.hashCode() : 0) ^ keyHash;
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        return hash;
                    }
                }
                if (group == lastGroup) {
                    return hash;
                }
                group++;
            }
        }
        // A control array shorter than two words has no groups, which gives 0.
        return 0;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        int[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] metadata = this.controlBytes;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int written = 0;
            while (true) {
                long word = metadata[group];
                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    int slot = 0;
                    while (slot < slotCount) {
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keyArray[index];
                            Object value = valueArray[index];
                            sb.append(key);
                            sb.append("=");
                            // Prints a self-reference as "(this)" instead of recursing into its
                            // own toString.
                            if (value == this) {
                                value = "(this)";
                            }
                            sb.append(value);
                            written++;
                            // The separator goes only between entries, so the count of written
                            // entries is compared against size.
                            if (written < this.size) {
                                sb.append(", ");
                            }
                        }
                        word >>= 8;
                        slot++;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        sb.append('}');
        return sb.toString();
    }
}

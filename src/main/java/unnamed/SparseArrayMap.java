/*
 * An immutable map from long keys to values held in parallel arrays sorted by key, where size
 * counts the leading slots in use. indexOfKey binary-searches the keys and returns the index on a
 * hit, or minus one minus the insertion point on a miss. put never changes this map; it returns a
 * new one with one more slot.
 */
package unnamed;

public final class SparseArrayMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SparseArrayMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * For keys [10, 20, 30] and key 25: mid 1 gives 20 < 25, so lo becomes 2; mid 2 gives 30 > 25,
     * so hi becomes 1; the search ends returning -3, meaning insertion point 2. An empty map
     * returns -1.
     */
    public final int indexOfKey(long key) {
        int size = this.size;
        int lo = size - 1;
        long[] keys = this.keys;
        if (lo == -1) {
            return -1;
        }
        // A single key is compared directly: a smaller search key returns -1 (insert at 0) and a
        // larger one returns -2 (insert at 1).
        if (lo == 0) {
            long curKey = keys[0];
            if (curKey == key) {
                return 0;
            }
            else if (curKey > key) {
                return -1;
            }
            return -2;
        }
        int hi = lo;
        lo = 0;
        if (lo <= hi) {
            do {
                int mid = lo + hi;
                mid >>>= 1;
                long midVal = keys[mid];
                midVal -= key;
                if (midVal < 0) {
                    lo = mid + 1;
                    if (lo <= hi) continue;
                } else if (midVal > 0) {
                    hi = mid - 1;
                    if (lo <= hi) continue;
                } else {
                    return mid;
                }
                lo = lo + 1;
                return -lo;
            } while (true);
        }
        return -(lo + 1);
    }

    public final SparseArrayMap put(long key, Object value) {
        Object[] values = this.values;
        long[] keys = this.keys;
        int origSize = 0;
        int n = 0;
        // Only non-null values count toward the new size, and null-valued slots are skipped while
        // copying.
        for (Object obj : values) {
            if (obj != null) {
                ++origSize;
            }
        }
        n = 1 + (origSize);
        long[] array = new long[n];
        Object[] array2 = new Object[n];
        Object object;
        long key2;
        if (n > 1) {
            origSize = 0;
            int j = 0;
            // Copies keys up to and including key, then writes the new pair at the first larger
            // key. For keys [10, 30], put(20) writes 10, then 20 when 30 is met.
            do {
                if (origSize >= n) {
                    break;
                }
                int i = this.size;
                if (j >= i) {
                    break;
                }
                key2 = keys[j];
                object = values[j];
                if (key2 <= key) {
                    if (object != null) {
                        array[origSize] = key2;
                        array2[origSize] = object;
                        ++origSize;
                    }
                    ++j;
                    continue;
                }
                array[origSize] = key;
                array2[origSize++] = value;
                break;
            } while (true);
            // When no existing key is larger, every entry was copied and the new pair takes the
            // last slot; put(40) on [10, 30] gives [10, 30, 40].
            if (j == this.size) {
                array[n - 1] = key;
                array2[n - 1] = value;
            } else
                while (origSize < n) {
                    key2 = keys[j];
                    object = values[j];
                    if (object != null) {
                        array[origSize] = key2;
                        array2[origSize] = object;
                        ++origSize;
                    }
                    ++j;
                }
        } else {
            array[0] = key;
            array2[0] = value;
        }
        return new SparseArrayMap(n, array, array2);
    }

}

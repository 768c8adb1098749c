/*
 * Builds immutable hash sets from arrays or collections. construct removes duplicates using an
 * open-addressed table sized by chooseTableSize. It returns the shared empty set, a singleton, or
 * a RegularImmutableSet holding the table, the compacted elements, their summed hashes and the
 * index mask. copyOf reuses a suitable existing set and otherwise copies into a fresh array first,
 * and asList caches one list view per instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableSet extends ImmutableCollection implements Set {

    public static final int ZERO;
    public transient ImmutableList cachedAsList;

    static {
        ZERO = 0;
    }

    /**
     * Returns a power-of-two table size: 5 elements give 8 because 8*0.7 = 5.6 is at least 5,
     * while 6 elements give 16. Sizes from 751619276 up get 1073741824 after a check that they are
     * below it.
     */
    public static int chooseTableSize(int setSize) {
        int tableSize;
        tableSize = Math.max(setSize, 2);
        if (tableSize < 751619276) {
            int capacity;
            // Grow the power-of-two table until the load factor stays below 0.7
            for (capacity = Integer.highestOneBit(tableSize - 1) << 1; capacity * 0.7 < tableSize; capacity <<= 1) {
            }
            return capacity;
        }
        Assertions.check("collection too large", tableSize < 1073741824);
        return 1073741824;
    }

    /**
     * Mutates the caller's array: unique elements move to its front in first-seen order and the
     * rest are nulled, so callers must pass an array they own.
     */
    public static ImmutableSet construct(int size, Object... elements) {
        if (size != 0) {
            if (size != 1) {
                int tableSize = ImmutableSet.chooseTableSize(size);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniqueCount = 0;
                for (int index = 0; index < size; index++) {
                    Object element = elements[index];
                    // A null element reports its index through Logger3 and makes construct return
                    // null instead of a set.
                    if (element == null) {
                        Logger3.failNull(StringUtils.withPrefix(index, "at index "));
                        return null;
                    }
                    int elementHash = element.hashCode();
                    int probe = Hashing.smear(elementHash);
                    while (true) {
                        // Linear probing with wraparound through the mask: a slot holding an equal
                        // element marks a duplicate, which is dropped, and any other occupied slot
                        // moves the probe on.
                        int slot = probe & mask;
                        Object tableElement = table[slot];
                        if (tableElement == null) {
                            elements[uniqueCount] = element;
                            table[slot] = element;
                            // The set hash is the sum of the unique elements' hashes, which equals
                            // the Set hash contract and lets equals reject sets cheaply.
                            hashCode += elementHash;
                            uniqueCount++;
                            break;
                        }
                        if (tableElement.equals(element)) {
                            break;
                        }
                        probe++;
                    }
                }
                Arrays.fill(elements, uniqueCount, size, null);
                if (uniqueCount == 1) {
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    return new SingletonImmutableSet(element);
                }
                // Heavy duplication can leave the table oversized: 8 inputs pick a table of 16,
                // but with only 2 unique a table of 4 suffices, so the set is rebuilt from the
                // compacted prefix.
                if (ImmutableSet.chooseTableSize(uniqueCount) < tableSize / 2) {
                    return ImmutableSet.construct(uniqueCount, elements);
                }
                int newLength = elements.length;
                // The array is trimmed only when under three quarters of it is used: with 8 slots
                // the cutoff is 6, so 3 unique elements are copied while 7 keep the array.
                Object[] uniqueElements = uniqueCount < (newLength >> 1) + (newLength >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new RegularImmutableSet(hashCode, mask, uniqueCount, uniqueElements, table);
            }
            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonImmutableSet(element);
        }
        return RegularImmutableSet.EMPTY;
    }

    public static ImmutableSet copyOf(final Collection data) {
        ImmutableSet result;

        // Otherwise toArray gives a fresh array, which construct can compact in place without
        // touching data.
        if (data instanceof ImmutableSet && !(data instanceof SortedSet) && !((ImmutableSet) data).isPartial()) {
            result = (ImmutableSet) data;
        } else {
            Object[] copyOfArray = data.toArray();
            result = ImmutableSet.construct(copyOfArray.length, copyOfArray);
        }
        return result;
    }

    @Override
    public ImmutableList asList() {
        ImmutableList cachedAsList2;
        cachedAsList2 = this.cachedAsList;
        if (cachedAsList2 == null) {
            cachedAsList2 = this.createAsList();
            this.cachedAsList = cachedAsList2;
        }
        return cachedAsList2;
    }

    public final boolean equals(final Object data) {
        boolean result;
        if (data == this) {
            result = true;
        } else if (data instanceof ImmutableSet && this instanceof RegularImmutableSet && data instanceof RegularImmutableSet && ((RegularImmutableSet) this).cachedHashCode != data.hashCode()) {
            result = false;
        } else {
            result = ChangeCounter.setEquals(this, data);
        }
        return result;
    }

    public int hashCode() {
        return ChangeCounter.setHashCode(this);
    }

    public ImmutableList createAsList() {
        Object[] data = this.toArray(ImmutableCollection.EMPTY_ARRAY);
        return ImmutableList.construct(data.length, data);
    }
}

/*
 * A growable list of primitive longs in which elements is the backing array and size counts the
 * used slots. Equality, hashing and toString ignore every slot at or past size. append grows the
 * array before writing whenever it is full.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public LongArrayList(int initialCapacity) {
        super();
        // A capacity of 0 uses the shared EmptyLongs.empty array instead of allocating a new one.
        this.elements = initialCapacity == 0 ? EmptyLongs.empty : new long[initialCapacity];
    }

    public LongArrayList() {
        this(16);
    }

    public long[] elements;
    public int size;

    public final void append(long value) {
        int minRequired = this.size + 1;
        long[] current = this.elements;
        if (current.length < minRequired) {
            // Growth is by half the current length, but always at least one slot: a 16-slot array
            // becomes 24, and a zero-length array grows through 1, 2, 3, 4, 6 and 9.
            int newCapacity = Math.max(minRequired, current.length * 3 / 2);
            this.elements = Arrays.copyOf(current, newCapacity);
        }

        long[] buffer = this.elements;
        int writePos = this.size;
        buffer[writePos] = value;
        this.size = writePos + 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongArrayList) {
            LongArrayList otherList = (LongArrayList)other;
            // Lists of different sizes are unequal at once. Otherwise elements are compared index
            // by index over the range given by EnumEntriesFactory.indexRange(0, size), and the
            // first mismatch returns false.
            if (otherList.size == this.size) {
                long[] ourData = this.elements;
                long[] theirData = otherList.elements;
                fa2 indices = EnumEntriesFactory.indexRange(0, this.size);
                int start = indices.g;
                int end = indices.h;
                if (start <= end) {
                    while (ourData[start] == theirData[start]) {
                        if (start == end) {
                            return true;
                        }
                        start++;
                    }
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        long[] arr = this.elements;
        int result = 0;

        // Each used element's hash is multiplied by 31 and added to the total, so the result does
        // not depend on element order, and equal lists still get equal hashes.
        for(int i = 0; i < this.size; ++i) {
            long value = arr[i];
            result += Long.hashCode(value) * 31;
        }

        return result;
    }

    @Override
    public final String toString() {
        // Example: a list holding 1 and 2 prints as "[1, 2]", and an empty list prints as "[]".
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence)"[");
        long[] data = this.elements;
        int count = this.size;
        int idx = 0;

        while(true) {
            if (idx >= count) {
                builder.append((CharSequence)"]");
                break;
            }

            long it = data[idx];
            if (idx != -1) {
                if (idx != 0) {
                    builder.append((CharSequence)", ");
                }

                builder.append(it);
                ++idx;
                continue;
            }

            builder.append((CharSequence)"...");
            break;
        }

        return builder.toString();
    }
}

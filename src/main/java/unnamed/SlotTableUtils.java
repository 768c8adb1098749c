/*
 * Static helpers over a group table stored as a flat int array of five ints per group, so group i
 * occupies indexes i*5 to i*5+4. Reads and writes pick a field by its offset within that record. A
 * list of PositionMarker sorted by location is searched by binarySearchEntry, which
 * findInsertionIndex builds on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class SlotTableUtils {
    public static final int getGroupKey(int[] iArr, int i) {
        // Offset 3 of the record; for group 2 this reads index 13.
        return iArr[(i * 5) + 3];
    }

    public static final int findInsertionIndex(ArrayList arrayList, int i, int i2) {
        int binarySearchEntry = binarySearchEntry(arrayList, i, i2);
        // Turns a miss coded as -(insertion + 1) back into the insertion point, so -3 becomes 2; a
        // hit returns the match.
        return binarySearchEntry >= 0 ? binarySearchEntry : -(binarySearchEntry + 1);
    }

    public static final int getGroupNodeCount(int[] iArr, int i) {
        int i2 = (i * 5) + 4;
        // Adds the set-bit count of offset 1 shifted right by 28 to offset 4. Example: 0x30000000
        // shifts to 3, which has two set bits, so with offset 4 equal to 5 the result is 7.
        return Integer.bitCount(iArr[(i * 5) + 1] >> 28) + iArr[i2];
    }

    public static final void setGroupDataIndex(int i, int i2, int[] iArr) {
        int i3 = (i * 5) + 1;
        // Keeps the top six bits of offset 1 and ORs in i2, which must fit in the low 26 bits.
        // Example: 0x84000010 with i2 = 7 becomes 0x84000007.
        iArr[i3] = i2 | (iArr[i3] & 0xfc000000);
    }

    public static final SlotGroup requireComposer(SlotGroup obj) {
        // Only a null obj fails the type test; that case is reported, and Logger3.abort is called.
        SlotGroup resource = obj instanceof SlotGroup ? (SlotGroup) obj : null;
        if (resource == null) {
            CompositionErrors.report("Inconsistent composition");
            Logger3.abort();
        }
        return resource;
    }

    /**
     * Returns the matching index, or -(insertion + 1) when there is none; the sign of c22.p's
     * result decides which half to keep. Example: a location of -2 with i2 = 10 is searched as 8.
     */
    public static final int binarySearchEntry(ArrayList arrayList, int i, int i2) {
        int size = arrayList.size() - 1;
        int i3 = 0;
        while (i3 <= size) {
            int i4 = (i3 + size) >>> 1;
            int i5 = ((PositionMarker) arrayList.get(i4)).location;
            // negative locations are counted back from the end
            if (i5 < 0) {
                i5 += i2;
            }
            int p = c22.p(i5, i);
            if (p < 0) {
                i3 = i4 + 1;
            } else if (p <= 0) {
                return i4;
            } else {
                size = i4 - 1;
            }
        }
        return -(i3 + 1);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}

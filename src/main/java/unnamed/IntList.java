package unnamed;

import java.io.Serializable;

/**
 * Value wrapper over an int array whose first size entries form the list; entries beyond size are
 * ignored by equals, hashCode and toString.
 */
public final class IntList implements Serializable {
    public static final IntList EMPTY;
    public int[] values;
    public int size;

    static {
        // EMPTY holds a zero-length array with size 0.
        int[] iArr = new int[0];
        int length = iArr.length;
        IntList intList = new IntList();
        intList.values = iArr;
        intList.size = length;
        EMPTY = intList;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = size;
        if (obj != this) {
            if (!(obj instanceof IntList)) {
                return false;
            }
            IntList intList = (IntList) obj;
            int i2 = intList.size;
            if (i != i2) {
                return false;
            }
            // Lists match when their sizes match and their first size values match, so [1, 2, 9]
            // with size 2 equals [1, 2] with size 2.
            for (int i3 = 0; i3 < i; i3++) {
                Assertions.checkIndex(i3, i);
                int i4 = this.values[i3];
                Assertions.checkIndex(i3, i2);
                if (i4 != intList.values[i3]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Same 31-based fold as Arrays.hashCode over the live values: [1, 2] gives (31 + 1) *
            // 31 + 2 = 994.
            i = (i * 31) + this.values[i2];
        }
        return i;
    }

    @Override
    public final String toString() {
        int[] iArr = values;
        int i = size;
        if (i == 0) {
            return "[]";
        }
        // Reserves about five characters per element; [1, 2] prints as [1, 2].
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        sb.append(iArr[0]);
        for (int i2 = 1; i2 < i; i2++) {
            sb.append(", ");
            sb.append(iArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}

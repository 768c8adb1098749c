/*
 * Growable int array used as a stack, with bulk pushes of three or four values and a quicksort
 * that orders consecutive triples. The capacity doubles when a push would fill it, and size counts
 * the slots in use.
 */
package unnamed;

import java.util.Arrays;

public final class IntStack {
    public int[] items;
    public int size;

    public IntStack() {
        this.items = new int[10];
    }

    public int peek(int defaultValue) {
        // When the stack is empty this returns defaultValue, so peek(-1) with size 0 gives -1.
        if (this.size - 1 >= 0) {
            return this.items[this.size - 1];
        }
        return defaultValue;
    }


    /**
     * There is no empty check here; callers must make sure size is above 0.
     */
    public int pop(){
        return items[--size];
    }

    public void push(int item) {
        int[] items = this.items;
        if (this.size >= items.length) {
            // Example: with all 10 slots full, pushing an eleventh value copies the array into 20
            // slots.
            items = Arrays.copyOf(items, items.length * 2);
            this.items = items;
        }
        items[this.size++] = item;
    }

    public void pushTriple(int a, int b, int c) {
        int i = this.size;
        int[] items = this.items;

        int newSize = i + 3;
        // Grows when the new size reaches the array length, not only when it passes it.
        if (newSize >= items.length) {
            int newLength = items.length * 2;
            items = Arrays.copyOf(items, newLength);
            this.items = items;
        }

        // The triple stores a+c, b+c and c, so pushTriple(2, 5, 10) writes 12, 15, 10.
        items[i] = a + c;
        items[i + 1] = b + c;
        items[i + 2] = c;

        this.size = newSize;
    }

    public void pushQuad(int a, int b, int c, int d) {
        int i = this.size;
        int[] items = this.items;

        int newSize = i + 4;
        if (newSize >= items.length) {
            int newLength = items.length * 2;
            items = Arrays.copyOf(items, newLength);
            this.items = items;
        }

        items[i] = a;
        items[i + 1] = b;
        items[i + 2] = c;
        items[i + 3] = d;

        this.size = newSize;
    }

    /**
     * Sorts the triples whose first slots run from start to end, where both are indices of a
     * triple's first slot and the scan steps by 3. Triples are ordered by first value, then by
     * second value, and the triple at end is the pivot.
     */
    public void sortRange(int start, int end) {
        if (start >= end) return;

        int pivotIdx = end;
        int pivotVal = items[end];
        int i = start - 3;

        for (int j = start; j < end; j += 3) {
            int currentVal = items[j];

            // If current is smaller than pivot (or equal but smaller second component)
            if (currentVal < pivotVal || (currentVal == pivotVal && items[j + 1] <= items[pivotIdx + 1])) {
                i += 3;
                swapTriple(i, j);
            }
        }

        // Moves the pivot triple to i + 3, just after the last triple that is smaller or equal.
        // The left part then ends at i and the right part starts at i + 6.
        swapTriple(i + 3, pivotIdx);

        sortRange(start, i);
        i += 6;
        sortRange(i, end);
    }

    public void swapTriple(int i, int j) {
        // Swap first element of triplet
        int tmp0 = items[i];
        items[i] = items[j];
        items[j] = tmp0;

        // Swap second element of triplet
        int tmp1 = items[i + 1];
        items[i + 1] = items[j + 1];
        items[j + 1] = tmp1;

        // Swap third element of triplet
        int tmp2 = items[i + 2];
        items[i + 2] = items[j + 2];
        items[j + 2] = tmp2;
    }

    public IntStack(int capacity) {
        this.items = new int[capacity];
    }
}

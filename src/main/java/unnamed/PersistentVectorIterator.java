/*
 * Iterates the leaves of a trie of Object arrays, keeping the path from the root to the current
 * leaf in segments. segments[0] is the root and segments[size - 1] is the leaf; the low five bits
 * of position pick the slot in that leaf. shiftPath rebuilds levels from a given depth downward,
 * with the shift for each level dropping by 5. next and previous move position and rebuild only
 * the levels whose index segment rolled over.
 */
package unnamed;

public final class PersistentVectorIterator extends IndexedListIterator {
    public int size;
    public Object[] segments;
    public boolean atEnd;

    public PersistentVectorIterator(Object[] root, int index, int end, int size) {
        super(index, end);
        this.size = size;
        this.segments = new Object[size];
        // When index equals end, the path is built for index - 1 and atEnd is set, so previous can
        // return that element without moving the path. Example: index 40 and end 40 build the path
        // for 39.
        int leafCapacity = index == end ? 1 : 0;
        this.atEnd = leafCapacity != 0;
        this.segments[0] = root;
        shiftPath(index - leafCapacity, 1);
    }

    public final Object currentValue() {
        int mask32 = position & 0x1F;
        Object[] objArr1 = this.segments;
        Object obj = objArr1[this.size - 1];
        obj.getClass();
        return ((Object[]) obj)[mask32];
    }

    public final void shiftPath(final int index, int sizeShift) {
        int steps = (this.size - sizeShift) * 5;
        while (sizeShift < this.size) {
            Object[] wrapBuffer = this.segments;
            Object obj = wrapBuffer[sizeShift - 1];
            obj.getClass();
            wrapBuffer[sizeShift] = ((Object[]) obj)[BitUtils.indexSegment(index, steps)];
            steps -= 5;
            sizeShift++;
        }
    }

    /**
     * Counts the low levels whose index segment equals value (0 after moving forward, 31 after
     * moving back) and rebuilds the path from the level just above them. Example: stepping from 31
     * to 32 gives segment 0 at depth 0 only, so only the leaf level is replaced.
     */
    public final void rebalancePath(int value) {
        int depth = 0;
        while (BitUtils.indexSegment(position, depth) == value) {
            depth += 5;
        }
        if (depth > 0) {
            int pathIndexDiff = this.size - 1 - (depth / 5);
            shiftPath(position, pathIndexDiff + 1);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            Asserts.throwNoSuchElement();
            return null;
        }
        Object buf = currentValue();
        int globalIndex = position + 1;
        position = globalIndex;
        // At the limit the path stays on the last leaf and atEnd is set, so a following previous
        // needs no rebuild.
        if (globalIndex == limit) {
            this.atEnd = true;
            return buf;
        } else {
            rebalancePath(0);
            return buf;
        }
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            Asserts.throwNoSuchElement();
            return null;
        }
        this.position--;
        // Coming back from the end only clears atEnd, because the path already points at the last
        // element's leaf.
        if (this.atEnd) {
            this.atEnd = false;
            return currentValue();
        } else {
            rebalancePath(31);
            return currentValue();
        }
    }
}

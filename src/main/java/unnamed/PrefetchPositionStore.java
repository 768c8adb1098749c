/*
 * Stores ints in a growable array, used in one of two ways. The no-argument constructor sets up an
 * 8-slot circular deque, where mask is capacity minus one and addLast appends at tail. addDistance
 * and collectPrefetchPositions instead treat mask as a pair count and store position/distance
 * pairs at indexes 2k and 2k+1. collectPrefetchPositions also passes head and tail as the first
 * two arguments of collectAdjacentPrefetchPositions.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Growable int storage, used either as a circular deque or as a list of prefetch
 * position/distance pairs collected from a {@link RecyclerView}.
 */
public final class PrefetchPositionStore {

    /**
     * Initial size of the position/distance array.
     */
    private static final int MIN_PIXEL_COUNT = 4;
    public int[] elements;
    /**
     * Index mask of the deque, or the number of stored position/distance pairs.
     */
    public int mask;
    public int head;
    public int tail;

    public PrefetchPositionStore() {
        mask = 7;
        elements = new int[8];
    }

    /**
     * Appends a position to the end of this collection.
     */
    public void addLast(int value) {
        elements[tail] = value;
        // Wrapping with the mask works only because capacity stays a power of two: 8, 16, 32 and
        // so on.
        tail = mask & (tail + 1);

        // The deque is full when tail meets head. For example, at capacity 8 with head 3, tail
        // wraps to 3. Slots 3..7 then go to 0..4 and slots 0..2 to 5..7 of a 16-slot array,
        // leaving head 0, tail 8 and mask 15.
        if (tail == head) {
            int[] array = elements;
            final int fromHead = array.length - head;
            final int newCapacity = array.length << 1;
            final int[] next = new int[newCapacity];
            System.arraycopy(array, head, next, 0, fromHead);
            System.arraycopy(elements, 0, next, fromHead, head);
            elements = next;
            head = 0;
            tail = array.length;
            mask = newCapacity - 1;

        }
    }

    public void addDistance(int positionStart, int pixelDistance) {
        if (positionStart < 0) {
            ThrowingHelper.throwIllegalArgumentMessage("Layout positions must be non-negative");
            return;
        }

        if (pixelDistance < 0) {
            ThrowingHelper.throwIllegalArgumentMessage("Pixel distance must be non-negative");
            return;
        }

        // Pair k occupies slots 2k and 2k+1. From null: pair 0 creates 4 slots of -1 and goes at
        // 0–1, and pair 1 goes at 2–3. Pair 2 finds range 4 ≥ 4, so the array grows to 8 and the
        // pair goes at 4–5.
        final int range = mask * 2;

        int[] elements = this.elements;
        if (elements == null) {
            // Initial fill with -1s (RecyclerView.NO_POSITION).
            this.elements = new int[MIN_PIXEL_COUNT];
            Arrays.fill(this.elements, -1);
        } else if (range >= elements.length) {
            // Grow by 4x, since these are pairs of numbers.
            final int[] oldArray = this.elements;
            this.elements = new int[range * 2];
            System.arraycopy(oldArray, 0, this.elements, 0, oldArray.length);
        }

        final int distance = pixelDistance;

        this.elements[range] = positionStart;
        this.elements[range + 1] = distance;
        mask++;
    }

    public void collectPrefetchPositions(RecyclerView view, boolean include) {
        // Resetting the count and refilling with -1 makes leftover slots read as no position
        // before the layout adds new pairs.
        this.mask = 0;
        if (this.elements != null) {
            Arrays.fill(this.elements, -1);
        }
        LayoutManager layout = view.t;
        if (view.s != null
                && layout != null
                && layout.prefetchEnabled) {

            // include picks collectInitialPrefetchPositions with the item count from s; otherwise
            // collectAdjacentPrefetchPositions is called. Each call runs only when its guard on
            // the recycler passes.
            if (include) {
                if (!view.k.isRunning()) {
                    layout.collectInitialPrefetchPositions(view.s.getItemCount(), this);
                }
            } else {
                if (!view.M()) {
                    layout.collectAdjacentPrefetchPositions(head, tail, view.m0, this);
                }
            }

            int prefetchItemCount = this.mask;
            // When this pass collected more pairs than the layout's recorded maximum, the maximum
            // is raised and the kind of pass that set it is recorded before invalidate is called
            // on i.
            if (prefetchItemCount > layout.prefetchMaxCount) {
                layout.prefetchMaxCount = prefetchItemCount;
                layout.prefetchMaxObservedInInitial = include;
                view.i.invalidate();
            }
        }
    }

    /**
     * Leaves elements null and mask 0, so the first addDistance creates the 4-slot array.
     */
    public PrefetchPositionStore(int ignored) {
    }
}

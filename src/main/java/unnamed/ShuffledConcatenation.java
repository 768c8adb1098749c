/*
 * Joins several child cy4 objects into one and numbers their windows and periods end to end. Each
 * child's o() and h() counts are summed into offset arrays. Every index-based method maps a global
 * index to a child through p85.c on those offsets, delegates with the local index, then adds the
 * child's offset back. Uids become global by pairing the child's uid with the child's own uid, and
 * b() and g() split such pairs again through childIndexByUid. Navigation skips children whose p()
 * is true and, with shuffle on, follows shuffleOrder.b.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/** Concatenates child {@link cy4} instances, using a {@link yg4} for shuffled navigation. */
public final class ShuffledConcatenation extends cy4 {

    public static final int ZERO;

    public final cy4[] children;
    public final Object[] uids;
    public final yg4 shuffleOrder;
    public final HashMap childIndexByUid;
    /**
     * windowOffsets[i] and periodOffsets[i] hold the totals of all children before i.
     */
    public final int[] windowOffsets;
    public final int[] periodOffsets;
    public final int windowCount;
    public final int periodCount;
    public final int childCount;

    static {
        ZERO = 0;
    }

    public ShuffledConcatenation(
            cy4[] children, Object[] uids, yg4 shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        int childCount = children.length;
        // Taken from shuffleOrder.b, so the shuffle order must list as many children as the array
        // holds.
        this.childCount = shuffleOrder.b.length;
        this.children = children;
        this.periodOffsets = new int[childCount];
        this.windowOffsets = new int[childCount];
        this.uids = uids;
        childIndexByUid = new HashMap();
        int index = ZERO;
        int periodCount = 0;
        int windowCount = 0;
        // Example: children whose o() is 2, 0 and 3 give windowOffsets 0, 2, 2 and a windowCount
        // of 5. A uid that appears twice maps to its later index.
        for (cy4 timeline : children) {
            this.children[index] = timeline;
            windowOffsets[index] = windowCount;
            periodOffsets[index] = periodCount;
            windowCount += this.children[index].o();
            periodCount += this.children[index].h();
            childIndexByUid.put(uids[index], index++);
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    /**
     * Each list element is cast to lu2; its b() supplies the child and its a() the uid, both kept
     * in list order.
     */
    public ShuffledConcatenation(ArrayList arrayList, yg4 shuffleOrder) {
        this(childrenOf(arrayList), uidsOf(arrayList), shuffleOrder);
    }

    private static cy4[] childrenOf(ArrayList arrayList) {
        cy4[] children = new cy4[arrayList.size()];
        int index = ZERO;
        for (Object holder : arrayList) {
            children[index++] = ((lu2) holder).b();
        }
        return children;
    }

    private static Object[] uidsOf(ArrayList arrayList) {
        Object[] uids = new Object[arrayList.size()];
        int index = ZERO;
        for (Object holder : arrayList) {
            uids[index++] = ((lu2) holder).a();
        }
        return uids;
    }

    // First window index, skipping empty children.
    @Override
    public int a(boolean shuffleModeEnabled) {
        if (childCount == ZERO) {
            return -1;
        }
        // Starts at the first child of the shuffle order, or at child 0, and returns -1 when every
        // child is skipped.
        int index = shuffleModeEnabled ? shuffleOrder.b[ZERO] : ZERO;
        while (children[index].p()) {
            index = getNextChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }
        return windowOffsets[index] + children[index].a(shuffleModeEnabled);
    }

    // Period index for a (child uid, period uid) pair, or -1.
    @Override
    public int b(Object uid) {
        if (!(uid instanceof Pair)) {
            return -1;
        }
        // uid must be a Pair of child uid and period uid, as built by l(). A non-pair, an unknown
        // child or a period the child lacks gives -1. Example: child 2 with periodOffsets[2] of 5
        // and local index 1 gives 6.
        Pair pair = (Pair) uid;
        Object childUid = pair.first;
        Object periodUid = pair.second;
        Integer nullableChildIndex = (Integer) childIndexByUid.get(childUid);
        int childIndex = nullableChildIndex == null ? -1 : nullableChildIndex;
        if (childIndex == -1) {
            return -1;
        }
        int periodIndexInChild = children[childIndex].b(periodUid);
        return periodIndexInChild == -1 ? -1 : periodOffsets[childIndex] + periodIndexInChild;
    }

    // Last window index, skipping empty children.
    @Override
    public int c(boolean shuffleModeEnabled) {
        if (childCount == ZERO) {
            return -1;
        }
        // Mirror of a(): starts at the last shuffled child, or at the last child, and steps
        // backwards.
        int index = shuffleModeEnabled ? shuffleOrder.b[shuffleOrder.b.length - 1] : childCount - 1;
        while (children[index].p()) {
            index = getPreviousChildIndex(index, shuffleModeEnabled);
            if (index == -1) {
                return -1;
            }
        }
        return windowOffsets[index] + children[index].c(shuffleModeEnabled);
    }

    // Next window index; repeat mode 2 wraps around to the first window.
    @Override
    public int e(int index, int repeatMode, boolean shuffleModeEnabled) {
        int childIndex = p85.c(windowOffsets, index + 1, false, false);
        int windowOffsetInChild = windowOffsets[childIndex];
        // Repeat mode 2 is passed to the child as 0, so the child reports -1 at its own end
        // instead of wrapping. The concatenation then moves to the next child that is not skipped,
        // and wraps to a() only after the last one. Other modes reach the child unchanged.
        int nextIndexInChild = children[childIndex].e(index - windowOffsetInChild, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (nextIndexInChild != -1) {
            return windowOffsetInChild + nextIndexInChild;
        }
        int nextChildIndex = getNextChildIndex(childIndex, shuffleModeEnabled);
        while (nextChildIndex != -1 && children[nextChildIndex].p()) {
            nextChildIndex = getNextChildIndex(nextChildIndex, shuffleModeEnabled);
        }
        if (nextChildIndex != -1) {
            return windowOffsets[nextChildIndex] + children[nextChildIndex].a(shuffleModeEnabled);
        } else if (repeatMode == 2) {
            return a(shuffleModeEnabled);
        } else {
            return -1;
        }
    }

    @Override
    public ay4 f(int periodIndex, ay4 period, boolean setIds) {
        int childIndex = p85.c(periodOffsets, periodIndex + 1, false, false);
        int windowOffsetInChild = windowOffsets[childIndex];
        int periodOffsetInChild = periodOffsets[childIndex];
        // The child fills period with local values. c is then shifted by the child's window
        // offset. With setIds, b becomes a Pair of the child uid and the child's b, which must be
        // non-null.
        children[childIndex].f(periodIndex - periodOffsetInChild, period, setIds);
        period.c += windowOffsetInChild;
        if (setIds) {
            period.b = Pair.create(uids[childIndex], Objects.requireNonNull(period.b));
        }
        return period;
    }

    @Override
    public ay4 g(Object periodUid, ay4 period) {
        Pair childUidAndPeriodUid = (Pair) periodUid;
        Object childUid = childUidAndPeriodUid.first;
        Object periodUidInChild = childUidAndPeriodUid.second;
        // periodUid must be a Pair whose first element is one of this object's uids. Afterwards b
        // holds the whole pair.
        Integer nullableChildIndex = (Integer) childIndexByUid.get(childUid);
        int childIndex = nullableChildIndex == null ? -1 : nullableChildIndex;
        int windowOffsetInChild = windowOffsets[childIndex];
        children[childIndex].g(periodUidInChild, period);
        period.c += windowOffsetInChild;
        period.b = periodUid;
        return period;
    }

    // Total period count.
    @Override
    public int h() {
        return periodCount;
    }

    // Previous window index; repeat mode 2 wraps around to the last window.
    @Override
    public int k(int index, int repeatMode) {
        int childIndex = p85.c(windowOffsets, index + 1, false, false);
        int windowOffsetInChild = windowOffsets[childIndex];
        // Mirror of e() without a shuffle parameter: neighbouring children are always taken in
        // plain order, and with mode 2 the wrap goes to c(false).
        int previousIndexInChild = children[childIndex].k(index - windowOffsetInChild, repeatMode == 2 ? 0 : repeatMode);
        if (previousIndexInChild != -1) {
            return windowOffsetInChild + previousIndexInChild;
        }
        int previousChildIndex = getPreviousChildIndex(childIndex, false);
        while (previousChildIndex != -1 && children[previousChildIndex].p()) {
            previousChildIndex = getPreviousChildIndex(previousChildIndex, false);
        }
        if (previousChildIndex != -1) {
            return windowOffsets[previousChildIndex] + children[previousChildIndex].c(false);
        } else if (repeatMode == 2) {
            return c(false);
        } else {
            return -1;
        }
    }

    @Override
    public Object l(int periodIndex) {
        int childIndex = p85.c(periodOffsets, periodIndex + 1, false, false);
        int periodOffsetInChild = periodOffsets[childIndex];
        // Builds the Pair form that b() and g() take apart.
        return Pair.create(uids[childIndex], children[childIndex].l(periodIndex - periodOffsetInChild));
    }

    @Override
    public by4 m(int windowIndex, by4 window, long defaultPositionProjectionUs) {
        int childIndex = p85.c(windowOffsets, windowIndex + 1, false, false);
        int windowOffsetInChild = windowOffsets[childIndex];
        int periodOffsetInChild = periodOffsets[childIndex];
        children[childIndex].m(windowIndex - windowOffsetInChild, window, defaultPositionProjectionUs);
        // A window uid equal to by4.o is replaced by the child uid alone.
        window.a = by4.o != window.a ? Pair.create(uids[childIndex], window.a) : uids[childIndex];
        // l and m are moved by the child's period offset so they count in the concatenated period
        // numbering.
        window.l += periodOffsetInChild;
        window.m += periodOffsetInChild;
        return window;
    }

    // Total window count.
    @Override
    public int o() {
        return windowCount;
    }

    public int getNextChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            // shuffleOrder.c gives the child's position in shuffleOrder.b, and the next entry of b
            // is the next child. Example: with b = 2, 0, 1 and c = 1, 2, 0, child 0 comes after
            // child 2, and after child 1 the order ends with -1.
            int shuffledIndex = shuffleOrder.c[childIndex];
            return shuffledIndex + 1 < shuffleOrder.b.length
                    ? shuffleOrder.b[shuffledIndex + 1]
                    : -1;
        }
        return childIndex < childCount - 1 ? childIndex + 1 : -1;
    }

    public int getPreviousChildIndex(int childIndex, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            // Reads the same tables backwards. In the example above child 0 sits at position 1, so
            // its predecessor is child 2; position 0 gives -1.
            int shuffledIndex = shuffleOrder.c[childIndex];
            return shuffledIndex - 1 >= 0
                    ? shuffleOrder.b[shuffledIndex - 1]
                    : -1;
        }
        return childIndex > 0 ? childIndex - 1 : -1;
    }
}

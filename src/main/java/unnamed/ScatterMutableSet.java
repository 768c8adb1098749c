/*
 * Presents a pair of SetHolder objects as a java.util.Set. Queries such as contains, size, equals
 * and toString read from set, and every mutation goes through mutableSet. Bulk mutations report a
 * change by comparing mutableSet's size before and after. retainAll walks mutableSet's slot
 * metadata directly, eight slots per long, and removes each occupied slot whose element is absent
 * from the given collection.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ScatterMutableSet implements Set, ObservableList, CapabilityHolder {

    public SetHolder set;
    public SetHolder mutableSet;

    @Override
    public final boolean add(Object element) {
        return mutableSet.add(element);
    }

    @Override
    public final boolean addAll(Collection collection) {
        SetHolder mutationTarget_ = mutableSet;
        int previousSize_ = mutationTarget_.size;
        Iterator batchIterator_ = collection.iterator();
        while (batchIterator_.hasNext()) {
            Object nextItem_ = batchIterator_.next();
            mutationTarget_.plusAssign(nextItem_);
        }
        // The result comes only from the size, so a batch made only of elements already present
        // returns false.
        boolean isChanged_ = previousSize_ != mutationTarget_.size;
        return isChanged_;
    }

    @Override
    public final void clear() {
        mutableSet.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return set.contains(element);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterator matcherIterator_ = collection.iterator();
        while (matcherIterator_.hasNext()) {
            Object currentCandidate_ = matcherIterator_.next();
            if (!set.contains(currentCandidate_)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An exact class match is required, so another Set type holding the same elements is not
        // equal.
        if (other == null || (ScatterMutableSet.class != other.getClass())) {
            return false;
        }
        ScatterMutableSet otherWrapper_ = (ScatterMutableSet) other;
        boolean isEqual_ = set.equals(otherWrapper_.set);
        return isEqual_;
    }

    @Override
    public final int hashCode() {
        return set.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        boolean isEmptyHighCapacity_ = set.isEmpty();
        return isEmptyHighCapacity_;
    }

    @Override
    public final Iterator iterator() {
        // A lastIndex of -1 marks that nothing has been returned yet; the element sequence comes
        // from a coroutine-built iterator.
        IteratorState iteratorDelegate_ = new IteratorState(2);
        iteratorDelegate_.owner = this;
        iteratorDelegate_.lastIndex = -1;
        iteratorDelegate_.iterator = EnumEntriesFactory.buildIterator(new ControlByteSlotCoroutine(this, iteratorDelegate_, null));
        VarHandle.storeStoreFence();
        return iteratorDelegate_;
    }

    @Override
    public final boolean remove(Object element) {
        return mutableSet.remove(element);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        SetHolder mutationTarget_ = mutableSet;
        int previousSize_ = mutationTarget_.size;
        Iterator batchIterator_ = collection.iterator();
        while (batchIterator_.hasNext()) {
            Object nextItem_ = batchIterator_.next();
            mutationTarget_.minusAssign(nextItem_);
        }
        boolean isChanged_ = previousSize_ != mutationTarget_.size;
        return isChanged_;
    }


    @Override
    public final boolean retainAll(Collection collection) {
        SetHolder mutationTarget_ = mutableSet;
        int previousSize_ = mutationTarget_.size;
        Object[] sourceArray_ = mutationTarget_.elements;
        long[] groupedStates_ = mutationTarget_.metadata;
        // With fewer than two metadata longs the limit is negative, the scan is skipped and the
        // method returns false.
        int chunkLimit_ = groupedStates_.length - 2;
        if (chunkLimit_ >= 0) {
            int chunkIndex_ = 0;
            while (true) {
                long batchMatch_ = groupedStates_[chunkIndex_];
                long batchMask_ = (~(batchMatch_ << 7)) & batchMatch_ & (-9187201950435737472L);
                // Groups whose mask equals the constant are skipped without looking at any of
                // their slots.
                if (batchMask_ != -9187201950435737472L) {
                    // Gives 8 for every group before the last and 7 for the last; for a limit of
                    // 1, group 0 scans 8 slots and group 1 scans 7.
                    int batchSize_ = 8 - ((~(chunkIndex_ - chunkLimit_)) >>> 31);
                    int chunkByteIndex_ = 0;
                    while (chunkByteIndex_ < batchSize_) {
                        long statusValue_ = batchMatch_ & 255;
                        // Only bytes below 128 mark slots whose element is tested; each slot is
                        // indexed as group times 8 plus byte position.
                        if (statusValue_ < 128) {
                            int slotIndex_ = (chunkIndex_ << 3) + chunkByteIndex_;
                            if (!CollectionsKt.contains((Iterable) collection, sourceArray_[slotIndex_])) {
                                mutationTarget_.removeElementAt(slotIndex_);
                            }
                        }
                        batchMatch_ >>= 8;
                        chunkByteIndex_++;
                    }
                    // Only the shorter last group can trigger this break, which ends the scan
                    // after it.
                    if (batchSize_ != 8) {
                        break;
                    }
                }
                if (chunkIndex_ == chunkLimit_) {
                    break;
                }
                chunkIndex_++;
            }
        }
        boolean isChanged_ = previousSize_ != mutationTarget_.size;
        return isChanged_;
    }

    @Override
    public final int size() {
        int sizeValue_ = set.size;
        return sizeValue_;
    }

    @Override
    public final Object[] toArray() {
        Object[] convertedArray_ = Coroutines.collectionToArray(this);
        return convertedArray_;
    }

    @Override
    public final Object[] toArray(Object[] destinationArray) {
        Object[] fillArray_ = Coroutines.collectionToTypedArray(this, destinationArray);
        return fillArray_;
    }

    @Override
    public final String toString() {
        String valueDescription_ = set.toString();
        return valueDescription_;
    }
}

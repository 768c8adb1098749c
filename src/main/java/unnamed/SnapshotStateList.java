/*
 * A List whose contents live in versioned records, each holding an immutable persistent list.
 * Reads use the record that is readable in the current snapshot, and writes go through a commit
 * step. Most mutators share one optimistic loop: read a record's version and value under the
 * emptyList monitor, then build a new persistent list outside any lock. If the result equals the
 * old list, they return early. Otherwise they take a writable record under SnapshotKt.lock, call
 * tryCommit with the version read, and repeat the whole cycle while it fails. addAll with an index
 * and retainAll hand their work to SnapshotStateKt.updateWith instead.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class SnapshotStateList implements Parcelable, SnapshotWriter, List, RandomAccess, ExtendedMarker {
    public static final Parcelable.Creator<SnapshotStateList> CREATOR = new TypedParcelableCreator(0);
    /**
     * Head of the record chain; prependStateRecord pushes new records in front of it.
     */
    public MutableStateRecord state;

    /**
     * The first record carries the current snapshot's id. Inside a non-global snapshot, a second
     * record with id 1 and the same list is chained behind it.
     */
    public SnapshotStateList(AbstractPersistentList list) {
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        MutableStateRecord mutableStateRecord = new MutableStateRecord(currentSnapshot.getId(), list);
        if (!(currentSnapshot instanceof GlobalSnapshot)) {
            mutableStateRecord.next = new MutableStateRecord(1L, list);
        }
        this.state = mutableStateRecord;
    }

    @Override
    public final boolean add(Object element) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            // Version and value come from the same readable record, read together under this
            // monitor. That version is what tryCommit later receives alongside the new list.
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            AbstractPersistentList add = abstractPersistentList.append(element);
            // If appending gives an equal list, false is returned without any write.
            if (add.equals(abstractPersistentList)) {
                return false;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                // A failed commit reruns the read, build and commit cycle with a fresh record. The
                // last argument is true in every loop here except set.
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, add, true);
            }
            // Notification runs after the lock is released, once per attempt, including attempts
            // whose commit failed.
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            AbstractPersistentList addAll = abstractPersistentList.addAll(elements);
            // If the combined list compares equal to the old one, false is returned and nothing is
            // written.
            if (CursorUtil.isEqual(addAll, abstractPersistentList)) {
                return false;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, addAll, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return true;
    }

    @Override
    public final void add(int index, Object element) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            AbstractPersistentList add = abstractPersistentList.add(index, element);
            if (add.equals(abstractPersistentList)) {
                return;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, add, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        // The index and elements go into an action object whose updateWith result is returned
        // directly. The fence publishes those fields before the object is handed over.
        ListeningModeAction action = new ListeningModeAction(1);
        action.index = index;
        action.elements = elements;
        VarHandle.storeStoreFence();
        return SnapshotStateKt.updateWith(this, action);
    }

    public final void removeRange(int fromIndex, int toIndex) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            // A builder of the current list has the half-open range [fromIndex, toIndex) cleared
            // and is then built into a new persistent list. Example: removing 1..3 from [a, b, c,
            // d] leaves [a, d].
            PersistentListBuilder builder = abstractPersistentList.builder();
            builder.subList(fromIndex, toIndex).clear();
            AbstractPersistentList removed = builder.build();
            if (CursorUtil.isEqual(removed, abstractPersistentList)) {
                return;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, removed, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
    }

    @Override
    public final StateRecordBase getFirstStateRecord() {
        return this.state;
    }

    /**
     * Has no retry loop: a writable record is taken under SnapshotKt.lock and, nested inside it,
     * the emptyList monitor. Its value is then replaced with the empty list, and both version and
     * lastWriteVersion are incremented.
     */
    @Override
    public final void clear() {
        Snapshot snapshot;
        MutableStateRecord mutableStateRecord = this.state;
        mutableStateRecord.getClass();
        synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.writable(mutableStateRecord, this, snapshot);
            synchronized (SnapshotStateKt.emptyList) {
                mutableStateRecord2.value = PersistentArrayList.EMPTY;
                mutableStateRecord2.version++;
                mutableStateRecord2.lastWriteVersion++;
            }
        }
        SnapshotKt.notifyApplied(snapshot, this);
    }

    @Override
    public final boolean contains(Object element) {
        // Read-only queries go through getReadableRecord, so each call reads the value of a single
        // record.
        return SnapshotStateKt.getReadableRecord(this).value.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        return SnapshotStateKt.getReadableRecord(this).value.containsAll(elements);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void prependStateRecord(StateRecordBase value) {
        MutableStateRecord mutableStateRecord = this.state;
        value.next = mutableStateRecord;
        this.state = (MutableStateRecord) value;
    }

    @Override
    public final Object get(int index) {
        return SnapshotStateKt.getReadableRecord(this).value.get(index);
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final int size() {
        return SnapshotStateKt.getReadableRecord(this).value.getSize();
    }

    @Override
    public final int indexOf(Object element) {
        return SnapshotStateKt.getReadableRecord(this).value.indexOf(element);
    }

    @Override
    public final boolean isEmpty() {
        return SnapshotStateKt.getReadableRecord(this).value.isEmpty();
    }

    @Override
    public final int lastIndexOf(Object element) {
        return SnapshotStateKt.getReadableRecord(this).value.lastIndexOf(element);
    }

    @Override
    public final ListIterator listIterator() {
        // Both iterator() and listIterator() start at index 0; the indexed overload starts where
        // the caller asks.
        return new SnapshotStateListIterator(this, 0);
    }

    @Override
    public final boolean remove(Object element) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            // Only the first occurrence is removed. An absent element leaves the list unchanged
            // and returns false.
            int indexOf = abstractPersistentList.indexOf(element);
            AbstractPersistentList removeAt = indexOf != -1 ? abstractPersistentList.removeAt(indexOf) : abstractPersistentList;
            if (removeAt.equals(abstractPersistentList)) {
                return false;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, removeAt, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return true;
    }

    @Override
    public final Object remove(int index) {
        // The returned element is read by get before the loop starts.
        Object obj = get(index);
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            AbstractPersistentList removeAt = abstractPersistentList.removeAt(index);
            if (removeAt.equals(abstractPersistentList)) {
                return obj;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, removeAt, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return obj;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            // Filtering uses a CollectionFilter built with 0 and the given collection. False is
            // returned when the filtered list is equal to the old one.
            CollectionFilter collectionFilter = new CollectionFilter(0);
            collectionFilter.elements = elements;
            VarHandle.storeStoreFence();
            AbstractPersistentList filter = abstractPersistentList.filter(collectionFilter);
            if (CursorUtil.isEqual(filter, abstractPersistentList)) {
                return false;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, filter, true);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return true;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        // Builds a CollectionFilter with 2 and, like indexed addAll, returns the result of
        // updateWith.
        CollectionFilter collectionFilter = new CollectionFilter(2);
        collectionFilter.elements = elements;
        VarHandle.storeStoreFence();
        return SnapshotStateKt.updateWith(this, collectionFilter);
    }

    @Override
    public final Object set(int index, Object element) {
        // The old value is read first. It is returned both when nothing changes and after a
        // successful commit.
        Object obj = get(index);
        Snapshot snapshot;
        boolean z;
        do {
            int i;
            AbstractPersistentList abstractPersistentList;
            synchronized (SnapshotStateKt.emptyList) {
                MutableStateRecord mutableStateRecord = this.state;
                mutableStateRecord.getClass();
                MutableStateRecord mutableStateRecord2 = (MutableStateRecord) SnapshotKt.readable(mutableStateRecord);
                i = mutableStateRecord2.version;
                abstractPersistentList = mutableStateRecord2.value;
            }
            abstractPersistentList.getClass();
            AbstractPersistentList abstractPersistentListOf = abstractPersistentList.set(index, element);
            if (abstractPersistentListOf.equals(abstractPersistentList)) {
                return obj;
            }
            MutableStateRecord mutableStateRecord3 = this.state;
            mutableStateRecord3.getClass();
            synchronized (SnapshotKt.lock) {
                snapshot = SnapshotKt.currentSnapshot();
                z = SnapshotStateKt.tryCommit((MutableStateRecord) SnapshotKt.writable(mutableStateRecord3, this, snapshot), i, abstractPersistentListOf, false);
            }
            SnapshotKt.notifyApplied(snapshot, this);
        } while (!z);
        return obj;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Requires 0 ≤ fromIndex ≤ toIndex ≤ size(). For size 3, (1, 3) passes, while (2, 1) goes
        // to Preconditions.checkArgument.
        boolean z = fromIndex >= 0 && fromIndex <= toIndex && toIndex <= size();
        if (!z) {
            Preconditions.checkArgument("fromIndex or toIndex are out of bounds");
        }
        return new SubList(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return Coroutines.toObjectArray(this);
    }

    @Override
    public final String toString() {
        MutableStateRecord mutableStateRecord = this.state;
        mutableStateRecord.getClass();
        // The value comes from the readable record, followed by Object's identity hash, since
        // hashCode is not overridden here.
        return "SnapshotStateList(value=" + ((MutableStateRecord) SnapshotKt.readable(mutableStateRecord)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the size and then each element through writeValue, all taken from one readable
        // record, so the count matches the elements. Example: [x, y] writes 2, x, y.
        AbstractPersistentList list = SnapshotStateKt.getReadableRecord(this).value;
        int size = list.getSize();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeValue(list.get(i));
        }
    }

    public SnapshotStateList() {
        // Starts from PersistentArrayList.EMPTY.
        this(PersistentArrayList.EMPTY);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return Coroutines.toTypedArray(this, array);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new SnapshotStateListIterator(this, index);
    }
}

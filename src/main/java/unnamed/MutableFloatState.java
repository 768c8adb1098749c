/*
 * Snapshot-aware float state. Each value lives in a chain of FloatStateRecord objects starting at
 * firstRecord, and reads go through SnapshotKt.readable. A write takes SnapshotKt.lock, gets an
 * overwritable record for the current snapshot, sets it, and then notifies the snapshot. The boxed
 * getValue and setValue delegate to the float accessors. Concurrent writes merge only when both
 * hold the same float, and parceling writes just the current value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mutable, parcelable state holding an observable float value.
 */
public final class MutableFloatState extends StateObjectBase implements Parcelable, ProviderHolder, ValueSupplier, MutableState {
    public static final Parcelable.Creator<MutableFloatState> CREATOR = new StateParcelCreator(1);
    public FloatStateRecord firstRecord;

    /**
     * Creates a MutableFloatState with the given [value].
     *
     * @param value initial float value
     */
    public MutableFloatState(float value) {
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        // The first record is tagged with the id of the snapshot current at creation.
        FloatStateRecord firstRecord = new FloatStateRecord(value, snapshot.getId());
        // Inside a non-global snapshot, a second record with id 1 is chained after the first, so
        // the value is held under both the creating snapshot's id and id 1.
        if (!(snapshot instanceof GlobalSnapshot)) {
            firstRecord.next = new FloatStateRecord(value, 1L);
        }

        this.firstRecord = firstRecord;
    }

    @Override
    public final StateRecordBase getFirstStateRecord() {
        return this.firstRecord;
    }

    @Override
    public final StateRecordBase mergeRecords(
            StateRecordBase previous,
            StateRecordBase current,
            StateRecordBase applied
    ) {
        FloatStateRecord current1 = (FloatStateRecord) current;
        FloatStateRecord applied1 = (FloatStateRecord) applied;
        // The merge succeeds, returning current, only when current and applied hold the same
        // float; e.g. 1.5 and 1.5 merge but 1.5 and 2.0 return null. previous is not consulted.
        return current1.value == applied1.value ? current : null;
    }

    @Override
    public final ItemMatcher getProvider() {
        return Logger2.defaultMatcher;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void setFirstStateRecord(StateRecordBase value) {
        this.firstRecord = (FloatStateRecord) value;
    }

    @Override
    public final Object getValue() {
        return getFloatValue();
    }

    public final float getFloatValue() {
        return ((FloatStateRecord) SnapshotKt.readable(this.firstRecord, this)).value;
    }

    public final void setFloatValue(float value) {
        FloatStateRecord readable = (FloatStateRecord) SnapshotKt.firstReadable(this.firstRecord);
        // An equal value returns early, so no record is written and no write is notified; NaN
        // never compares equal, so writing NaN always goes through.
        if (readable.value == value) {
            return;
        }

        FloatStateRecord record = this.firstRecord;
        Snapshot snapshot;
        // Reading the snapshot and writing the record happen under one lock, so no other writer
        // can change the chain in between.
        synchronized (SnapshotKt.lock) {
            snapshot = SnapshotKt.currentSnapshot();
            FloatStateRecord writable = (FloatStateRecord) SnapshotKt.overwritable(record, this, snapshot, readable);
            writable.value = value;
        }

        // The write is announced only after the lock is released.
        SnapshotKt.notifyWrite(snapshot, this);
    }

    @Override
    public final void setValue(Object value) {
        setFloatValue(((Number) value).floatValue());
    }

    @Override
    public final String toString() {
        FloatStateRecord readable = (FloatStateRecord) SnapshotKt.firstReadable(this.firstRecord);
        return "MutableFloatState(value=" + readable.value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(getFloatValue());
    }
}

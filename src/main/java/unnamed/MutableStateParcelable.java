/*
 * Holds one value as a snapshot-aware state object whose history is a chain of PayloadNode
 * records, read and written through Snapshots, and can be written to a Parcel. The policy decides
 * when two values count as equal, which both skips redundant writes and lets merges succeed, and
 * it is saved as a small code when parcelled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class MutableStateParcelable
extends StateObjectBase
implements Parcelable, ProviderHolder {
    public static final Parcelable.Creator<MutableStateParcelable> CREATOR = new MutableStateCreator(0);
    public PayloadNode record;
    public ItemMatcher policy;

    public MutableStateParcelable(Object object, ItemMatcher splitActionProvider) {
        this.policy = splitActionProvider;
        StateSnapshot snapshot = Snapshots.currentSnapshot();
        PayloadNode payloadNode = new PayloadNode(snapshot.getId(), object);
        // Outside a SharedSnapshot a second record with id 1 holding the same value is chained
        // after the first.
        if (!(snapshot instanceof SharedSnapshot)) {
            payloadNode.next = new PayloadNode(1L, object);
        }
        this.record = payloadNode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StateRecordBase getFirstStateRecord() {
        return this.record;
    }

    @Override
    public StateRecordBase mergeRecords(StateRecordBase stateRecordBase, StateRecordBase stateRecordBase2, StateRecordBase stateRecordBase3) {
        PayloadNode previous = (PayloadNode) stateRecordBase;
        PayloadNode current = (PayloadNode) stateRecordBase2;
        PayloadNode applied = (PayloadNode) stateRecordBase3;
        // The merge keeps the current record when the policy finds the current and applied values
        // equal; null is returned otherwise.
        if (this.policy.matches(current.value, applied.value)) {
            return stateRecordBase2;
        }
        return null;
    }

    @Override
    public void setFirstStateRecord(StateRecordBase stateRecord) {
        stateRecord.getClass();
        this.record = (PayloadNode) stateRecord;
    }

    @Override
    public ItemMatcher getProvider() {
        return this.policy;
    }

    @Override
    public Object getValue() {
        return ((PayloadNode) Snapshots.readRecord(this.record, this)).value;
    }

    @Override
    public void setValue(Object object) {
        PayloadNode payloadNode = (PayloadNode) Snapshots.currentRecord(this.record);
        // A write the policy judges equal to the current value returns early, so no record is
        // written and no write is notified.
        if (this.policy.matches(payloadNode.value, object)) return;
        PayloadNode current = this.record;
        StateSnapshot snapshot;
        synchronized (Snapshots.lock) {
            snapshot = Snapshots.currentSnapshot();
            ((PayloadNode) Snapshots.writableRecord(current, this, snapshot, payloadNode)).value = object;
        }
        // The write is notified after the lock is released.
        Snapshots.notifyWrite(snapshot, this);
    }

    @Override
    public String toString() {
        PayloadNode payloadNode = (PayloadNode) Snapshots.currentRecord(this.record);
        return "MutableState(value=" + payloadNode.value + ")@" + this.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        parcel.writeValue(this.getValue());
        ItemMatcher matcher = this.policy;
        int n2;
        // Only three policies can be parcelled, as codes 0, 1 and 2; any other goes to
        // throwIllegalState and no int is written.
        if (Intrinsics.areEqual(matcher, InvocationHandlerBase.primaryPolicy)) {
            n2 = 0;
        } else if (Intrinsics.areEqual(matcher, Logger2.policy)) {
            n2 = 1;
        } else {
            if (!Intrinsics.areEqual(matcher, InvocationHandlerBase.secondaryPolicy)) {
                ThrowingHelper.throwIllegalState("Only known types of MutableState's SnapshotMutationPolicy are supported");
                return;
            }
            n2 = 2;
        }
        parcel.writeInt(n2);
    }
}

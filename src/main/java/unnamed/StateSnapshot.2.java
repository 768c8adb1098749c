/*
 * Base for snapshots identified by an id and a root IdBitSet. For a non-zero id, the constructor
 * pins an id from the root set in SnapshotRegistry.pinnedIds and keeps the returned index, and
 * releaseIndex gives that pin back once. dispose removes the id from the registry's open ids and
 * then releases, both under the registry lock. popFromReusePool swaps this snapshot into
 * SnapshotRegistry.current and returns the previous one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class StateSnapshot {
    public boolean readOnly;
    public long id;
    public IdBitSet root;
    public int index;

    public StateSnapshot(long id, IdBitSet root) {
        this.root = root;
        this.id = id;
        ObserverList observers = SnapshotRegistry.observers;
        int pinned;
        // An id of 0 pins nothing and records index -1, so releaseIndex later does nothing.
        if (id != 0L) {
            // lowest id held in the set; keeps this snapshot's own id when the set is empty
            IdBitSet set = getRoot();
            long offset = set.offset;
            long[] extraIds = set.extraIds;
            // When extraIds is present its first entry is used; otherwise a bit in lowBits maps to
            // offset + bit and a bit in highBits to offset + 64 + bit, so offset 100 with only bit
            // 3 of highBits set gives 167.
            if (extraIds != null) {
                id = extraIds[0];
            } else {
                long lowBits = set.lowBits;
                if (lowBits != 0L) {
                    id = Long.numberOfTrailingZeros(lowBits) + offset;
                } else {
                    long highBits = set.highBits;
                    if (highBits != 0L) {
                        offset += 64L;
                        id = Long.numberOfTrailingZeros(highBits) + offset;
                    }
                }
            }
            // Pinning takes the same registry lock that dispose holds.
            synchronized (SnapshotRegistry.lock) {
                pinned = SnapshotRegistry.pinnedIds.add(id);
            }
        } else {
            pinned = -1;
        }
        this.index = pinned;
    }

    public static void unlink(StateSnapshot snapshot) {
        SnapshotRegistry.current.set(snapshot);
    }

    public final void dispose() {
        synchronized (SnapshotRegistry.lock) {
            // The id leaves openIds before onRelease drops the pin, both inside one locked block.
            updateGlobalIds();
            onRelease();
        }
    }

    public abstract Function1 getReadObserver();

    public IdBitSet getRoot() {
        return this.root;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract void abort();

    public abstract void applyChanges(SnapshotWriter snapshotWriter);

    public abstract StateSnapshot takeSnapshot(Function1 callback);

    public abstract boolean hasPendingChanges();

    public abstract void enterScope();

    public abstract void leaveScope();

    public abstract void validateState();

    public void updateGlobalIds() {
        SnapshotRegistry.openIds = SnapshotRegistry.openIds.clear(getId());
    }

    public long getId() {
        return this.id;
    }

    public abstract Function1 getMutableState();

    public final StateSnapshot popFromReusePool() {
        MultiRoleHolder multiRoleHolder = SnapshotRegistry.current;
        StateSnapshot snapshot = (StateSnapshot) multiRoleHolder.get();
        multiRoleHolder.set(this);
        return snapshot;
    }

    public final void releaseIndex() {
        int i = this.index;
        // A negative index means not pinned or already released, so a second call does nothing.
        if (i >= 0) {
            SnapshotRegistry.releasePinning(i);
            this.index = -1;
        }
    }

    public void onRelease() {
        releaseIndex();
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWriteCount(int count) {
        // Snapshots that track writes must override this, because the base version always throws.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public void setRoot(IdBitSet root) {
        this.root = root;
    }
}

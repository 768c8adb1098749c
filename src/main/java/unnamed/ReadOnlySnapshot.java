/*
 * A snapshot that allows only reads: applyChanges throws, isValid is always true, and nested users
 * are counted in nestingCount. reuse increments the count and commit decrements it, disposing the
 * snapshot once it reaches exactly zero. validate runs one commit, marks the snapshot disposed and
 * closes it under Snapshots.lock, and does nothing if it is already disposed. Snapshots returned
 * by takeSnapshot share this id and merge the given read callback with root2.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ReadOnlySnapshot extends StateSnapshot {
    public Function1 root2;
    public int nestingCount;

    public ReadOnlySnapshot(long id, SnapshotIds invalid) {
        super(id, invalid);
    }

    @Override // unnamed.StateSnapshot
    public final void validate() {
        if (!disposed) {
            commit();
            disposed = true;
            synchronized (Snapshots.lock) {
                closeLocked();
            }
        }
    }

    @Override // unnamed.StateSnapshot
    public final Function1 getMutableState() {
        return root2;
    }

    @Override // unnamed.StateSnapshot
    public final boolean isValid() {
        return true;
    }

    @Override // unnamed.StateSnapshot
    public final Function1 getReadState() {
        return null;
    }

    @Override // unnamed.StateSnapshot
    public final void reuse() {
        nestingCount++;
    }

    @Override // unnamed.StateSnapshot
    public final void commit() {
        int i = nestingCount - 1;
        nestingCount = i;
        if (i == 0) {
            dispose();
        }
    }

    @Override // unnamed.StateSnapshot
    public final void abort() {
    }

    @Override // unnamed.StateSnapshot
    public final void applyChanges(SnapshotWriter writer) {
        SnapshotErrorLog snapshotErrorLog = Snapshots.errorLog;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override // unnamed.StateSnapshot
    public final StateSnapshot takeSnapshot(Function1 readCallback) {
        Snapshots.checkSnapshot(this);
        return new TransparentSnapshot(this.id, this.root, Snapshots.combineCallbacks(readCallback, this.root2, true), this);
    }
}

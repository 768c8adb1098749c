/*
 * Broadcasts adapter data changes to every registered RecyclerView observer, walking the observer
 * list from last to first. Each of c, d, e and f queues one op on the observed view's update queue
 * with its own type code and flag bit: 8 for c, 4 for d, 1 for e and 2 for f. Each calls
 * triggerUpdate only when that op is the first one pending, so a burst of changes schedules one
 * update. Method b instead marks the whole data set changed and may request layout.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable {
    /**
     * True when at least one observer is registered.
     */
    public final boolean a() {
        return !mObservers.isEmpty();
    }

    public final void b() {
        for (int size = mObservers.size() - 1; size >= 0; --size) {
            RecyclerView recyclerView = ((RecyclerViewObserver) mObservers.get(size)).recyclerView;
            recyclerView.i(null);
            recyclerView.m0.f = true;
            recyclerView.W(true);
            // Layout is requested here only when the update queue holds no pending ops.
            if (!recyclerView.k.hasPendingOps()) {
                recyclerView.requestLayout();
            }
        }
    }

    public final void c(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            final RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            final RecyclerView a = observer.recyclerView;
            a.i(null);
            final UpdateQueue k = a.k;
            final ArrayList list = (ArrayList) k.pendingOps;
            // Equal arguments queue nothing, so c(3, 3) is a no-op, while c(3, 7) adds one type-8
            // op.
            if (n != n2) {
                list.add(k.obtainOp(null, 8, n, n2));
                k.opTypes |= 0x8;
                // Only the op that turns an empty list into a one-element list schedules an
                // update; later ops join that batch.
                if (list.size() == 1) {
                    observer.triggerUpdate();
                }
            }
        }
    }

    public final void d(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            final RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            final RecyclerView a = observer.recyclerView;
            a.i(null);
            final UpdateQueue k = a.k;
            final ArrayList list = (ArrayList) k.pendingOps;
            // A second argument below 1 adds nothing: d(5, 0) leaves the queue unchanged, while
            // d(5, 2) queues one type-4 op.
            if (n2 >= 1) {
                list.add(k.obtainOp(null, 4, n, n2));
                k.opTypes |= 0x4;
                if (list.size() == 1) {
                    observer.triggerUpdate();
                }
            }
        }
    }

    public final void e(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            final RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            final RecyclerView a = observer.recyclerView;
            a.i(null);
            final UpdateQueue k = a.k;
            final ArrayList list = (ArrayList) k.pendingOps;
            if (n2 >= 1) {
                list.add(k.obtainOp(null, 1, n, n2));
                // opTypes keeps the OR of every queued type, so an e call followed by an f call
                // leaves 1 | 2 = 3.
                k.opTypes |= 0x1;
                if (list.size() == 1) {
                    observer.triggerUpdate();
                }
            }
        }
    }

    public final void f(final int n, final int n2) {
        for (int i = this.mObservers.size() - 1; i >= 0; --i) {
            final RecyclerViewObserver observer = (RecyclerViewObserver) this.mObservers.get(i);
            final RecyclerView a = observer.recyclerView;
            a.i(null);
            final UpdateQueue k = a.k;
            final ArrayList list = (ArrayList) k.pendingOps;
            if (n2 >= 1) {
                list.add(k.obtainOp(null, 2, n, n2));
                k.opTypes |= 0x2;
                if (list.size() == 1) {
                    observer.triggerUpdate();
                }
            }
        }
    }
}

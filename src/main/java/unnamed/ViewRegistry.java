/*
 * Plain holder of two counters, a format holder, a listener and five SparseArray maps keyed by
 * int, all public and null or zero until assigned.
 */
package unnamed;

import android.util.SparseArray;

public final class ViewRegistry {

    public int sequence;
    public int depth;
    public SsaFormat holder;
    public ViewListener listener;

    public SparseArray childrenById;
    public SparseArray listenersById;
    public SparseArray stateById;
    public SparseArray tagsById;
    public SparseArray viewsById;
}

/*
 * Keeps one LayerEntry per backing id, created on first request, plus an identity-based set of
 * pending nodes.
 */
package unnamed;

import android.util.SparseArray;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class NodeLayerPool {
    public final SparseArray layers = new SparseArray<>();
    public int count = 0;

    public final LayerEntry getOrCreate(int backingId) {
        SparseArray byId = layers;
        LayerEntry existing = (LayerEntry) byId.get(backingId);
        if (existing == null) {
            existing = new LayerEntry();
            existing.items = new ArrayList();
            existing.maxItems = 5;
            existing.firstCost = 0L;
            existing.secondCost = 0L;
            // The fence orders the field stores before the entry is published into the array, so a
            // reader that finds the entry sees its fields already set.
            VarHandle.storeStoreFence();
            byId.put(backingId, existing);
        }
        return existing;
    }
    public final Set pendingNodes = Collections.newSetFromMap(new IdentityHashMap());
}

/*
 * Keyed store whose entries are LazySharedFlowHolder objects in primaryMap, with weakMap as a
 * second lookup that only getValue consults. getOrCompute hands back a holder's shared flow and
 * replaces the holder whenever the flags or the stored value differ.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedValueCache {
    public ObjectMap primaryMap;

    public SampleHandler pool;
    public IndexedMapHolder weakMap;

    public final Object getValue(Object key) {
        // A null key always returns null without touching either map.
        if (key != null) {
            LazySharedFlowHolder holder = (LazySharedFlowHolder) this.primaryMap.get(key);
            if (holder != null) {
                return holder.secondValue;
            }

            IndexedMap weakMap = (IndexedMap) this.weakMap.get();
            int index = weakMap.indexOf(key);
            if (index != -1) {
                return weakMap.valueAt(index);
            }
        }
        return null;
    }

    public final SuspendFunction getOrCompute(int flags, Object key, Object fallback) {
        LazySharedFlowHolder holder = (LazySharedFlowHolder) this.primaryMap.get(key);
        if (holder != null && holder.flags == flags && Intrinsics.areEqual(holder.secondValue, fallback)) {
            return holder.getSharedFlow();
        }

        LazySharedFlowHolder newHolder = new LazySharedFlowHolder();
        newHolder.upstream = this;
        newHolder.firstValue = key;
        newHolder.secondValue = fallback;
        newHolder.flags = flags;
        // The fence orders the holder's field writes before the holder is put into the map, so it
        // is never published half-built.
        VarHandle.storeStoreFence();
        this.primaryMap.put(key, newHolder);

        return newHolder.getSharedFlow();
    }
}

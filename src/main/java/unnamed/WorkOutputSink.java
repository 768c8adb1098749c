/*
 * Pairs each value in a set with one entity id. For every value it builds a KeyValuePair2, with
 * the value as key and the entity id as value, and runs a TaskAction carrying it through
 * QueryHelper.perform on the database, one call per value.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.Set;

public final class WorkOutputSink {
    public LockProvider database;
    public DeviceConnection dispatcher;

    public final void insertEntries(String entityId, Set<String> values) {
        // A null id or set fails here before anything is written. A null element fails only when
        // reached, after earlier values have already been written.
        entityId.getClass();
        values.getClass();
        
        Iterator<String> it = values.iterator();
        while (it.hasNext()) {
            String value = it.next();
            value.getClass();
            
            KeyValuePair2 entity = new KeyValuePair2();
            entity.key = value;
            entity.value = entityId;
            VarHandle.storeStoreFence();
            
            LockProvider db = this.database;
            TaskAction action = new TaskAction(16);
            action.owner = this;
            action.payload = entity;
            VarHandle.storeStoreFence();
            // Each value gets its own perform call, so the values are not grouped into one batch.
            QueryHelper.perform(db, false, true, action);
        }
    }
}

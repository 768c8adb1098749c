/*
 * Sets up invalidation tracking for a fixed list of database tables. The constructor lower-cases
 * the table names, builds a name-to-index lookup and sizes per-table state arrays and versions. It
 * hands all of this to a BatchOperationRunner stored in tracker, whose invalidation callback is
 * bound to this tracker's notifyInvalidatedObservers. awaitInvalidations then delegates to that
 * runner. Table indexes follow the order of tableNames, and every per-table array is sized by that
 * count.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracks invalidation of the given tables of a {@link Database}.
 */
public final class RoomTracker {

    public final Database database;

    public final BatchOperationRunner tracker;

    public final LinkedHashMap observerMap;

    public final ReentrantLock closeLock;

    public final TrackerCallback openCallbacks;

    public final TrackerCallback transactionCallbacks;

    public final Object monitor;

    /**
     * @param database   The database instance.
     * @param tableNames The names of the observed tables.
     */
    public RoomTracker(Database database, LinkedHashMap map, LinkedHashMap viewTables, String... tableNames) {
        this.database = database;
        Object companion = BatchOperationRunner.Companion;
        boolean trackingFlag = database.trackingFlag;
        // The bound reference lets the runner call notifyInvalidatedObservers(Set) on this
        // instance when tables are invalidated.
        BoundFunctionReference onInvalidated = new BoundFunctionReference(1, this, RoomTracker.class,
                "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0, 1);
        BatchOperationRunner runner = new BatchOperationRunner();
        runner.database = database;
        runner.viewTables = viewTables;
        runner.trackingFlag = trackingFlag;
        runner.onInvalidated = onInvalidated;
        runner.pendingRefresh = new AtomicBoolean(false);
        // This action is a placeholder; at the end of the constructor it is replaced by a
        // TaskDispatcher bound to this tracker.
        runner.refreshCallback = new TrackerAction(5);
        Map tableIdLookup = new LinkedHashMap<>();
        runner.tableIdLookup = tableIdLookup;
        // Lower-cased table names map to their index; a name found in map is replaced by its mapped value.
        int length = tableNames.length;
        String[] resolvedNames = new String[length];
        for (int i = 0; i < length; i++) {
            String tableName = tableNames[i];
            // Locale.ROOT keeps lower-casing independent of the device language, so lookups match
            // in every locale.
            Locale locale = Locale.ROOT;
            String lowerName = tableName.toLowerCase(locale);
            lowerName.getClass();
            tableIdLookup.put(lowerName, i);
            String mappedName = (String) map.get(tableNames[i]);
            String lowerMappedName;
            if (mappedName != null) {
                lowerMappedName = mappedName.toLowerCase(locale);
                lowerMappedName.getClass();
            } else {
                lowerMappedName = null;
            }
            if (lowerMappedName != null) {
                lowerName = lowerMappedName;
            }
            resolvedNames[i] = lowerName;
        }
        runner.tableNames = resolvedNames;
        // Aliases: a key whose lower-cased value is already a known name gets that name's index.
        // Example: tableNames Posts, Feed and map Feed to Posts give lookup posts 0, feed 1 and
        // resolved names posts, posts; this loop then sets feed to 0, overwriting 1.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String value = (String) entry.getValue();
            Locale locale = Locale.ROOT;
            String lowerValue = value.toLowerCase(locale);
            lowerValue.getClass();
            if (tableIdLookup.containsKey(lowerValue)) {
                String lowerKey = ((String) entry.getKey()).toLowerCase(locale);
                lowerKey.getClass();
                tableIdLookup.put(lowerKey, MapsKt.getValue(tableIdLookup, lowerValue));
            }
        }
        int tableCount = resolvedNames.length;
        // There is one observer count and one flag per resolved name, indexed like tableNames.
        ObservedTableStates states = new ObservedTableStates();
        states.lock = new ReentrantLock();
        states.observerCounts = new long[tableCount];
        states.tableFlags = new boolean[tableCount];
        states.syncLock = new ReentrantLock();
        // Each fence makes the just-built object's field writes visible before its reference is
        // stored into the runner or this tracker.
        VarHandle.storeStoreFence();
        runner.observedTableStates = states;
        int versionCount = resolvedNames.length;
        TableVersions versions = new TableVersions(28, false);
        versions.state = MutableStates.create(new int[versionCount]);
        VarHandle.storeStoreFence();
        runner.tableVersions = versions;
        VarHandle.storeStoreFence();
        this.tracker = runner;
        this.observerMap = new LinkedHashMap();
        this.closeLock = new ReentrantLock();

        TrackerCallback i = new TrackerCallback(16);
        VarHandle.storeStoreFence();
        this.openCallbacks = i;

        TrackerCallback i1 = new TrackerCallback(17);
        VarHandle.storeStoreFence();
        this.transactionCallbacks = i1;
        Collections.newSetFromMap(new IdentityHashMap()).getClass();
        this.monitor = new Object();

        TaskDispatcher q1 = new TaskDispatcher(14);
        q1.owner = this;
        VarHandle.storeStoreFence();
        this.tracker.refreshCallback = q1;
    }

    /**
     * Waits for an invalidation through {@link #tracker}; returns the suspension
     * marker if suspended.
     */
    public final Object awaitInvalidations(SuspendLambda2 us) {
        Object o = this.tracker.awaitInvalidation(us);

        // Any result other than the suspension marker is reduced to Unit, so callers only see
        // suspended or done.
        if (o == CoroutineSingletons.COROUTINE_SUSPENDED)
            return o;
        return Unit.INSTANCE;
    }
}

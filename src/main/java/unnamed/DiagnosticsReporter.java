/*
 * Builds diagnostic text for a list of work specs. For each spec, appendRows looks up the system
 * id through infoByJobId, queries the names from pair's database and the tags from entryWriter's
 * database, joins each list with commas and adds one row to out.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

public abstract class DiagnosticsReporter {
    public static final int DEFAULT_FLAGS = 0;

    static {
        Logger2.tagFor("DiagnosticsWrkr");
    }

    /**
     * Appends to out one tab-separated row per spec with id, class name, system id, state, names
     * and tags. An empty list touches neither pair nor entryWriter.
     */
    public static final void appendRows(StringBuilder out, DeviceBundle pair, EntryWriter entryWriter, ProgressSource infoByJobId, List specs) {
        Iterator it = specs.iterator();
        while (it.hasNext()) {
            pair.getClass();
            RequestResult spec = (RequestResult) it.next();
            RequestKey key = LazyFactory.keyOf(spec);
            String id = spec.id;
            SystemIdRecord info = infoByJobId.lookup(key);
            // A spec with no system-id record prints null in that column, because
            // StringBuilder.append writes "null" for a null Integer.
            Integer num = info != null ? Integer.valueOf(info.systemId) : null;
            Database db = pair.device;
            CountedAction namesQuery = new CountedAction(15);
            // The spec id is stored in the query object before the fence, so the query sees it
            // when AppFlags.query runs it.
            namesQuery.argument = id;
            VarHandle.storeStoreFence();
            String names = CollectionUtils.joinToString((List) AppFlags.query(db, true, false, namesQuery), ",", null, null, null, 62);
            entryWriter.getClass();
            Database db2 = entryWriter.database;
            WorkTagDaoAction tagsQuery = new WorkTagDaoAction(1);
            tagsQuery.workSpecId = id;
            VarHandle.storeStoreFence();
            String tags = CollectionUtils.joinToString((List) AppFlags.query(db2, true, false, tagsQuery), ",", null, null, null, 62);
            // Columns are separated by a tab and a space, and the last column ends with a bare
            // tab.
            StringBuilder row = StringUtils.builderOf("\n", id, "\t ");
            row.append(spec.className);
            row.append("\t ");
            row.append(num);
            row.append("\t ");
            row.append(spec.state.name());
            row.append("\t ");
            row.append(names);
            row.append("\t ");
            row.append(tags);
            row.append('\t');
            out.append(row);
        }
    }
}

/*
 * Plain mutable record of a name, path, start and end times, counters, a state array and a sorted
 * parameter map, with no behavior of its own.
 */
package unnamed;

import java.util.TreeMap;

public final class TransferRecord {
    public String name;
    public String path;
    public long startTime;
    public long endTime;
    public int count;
    public int flags;
    public int level;
    public int[] states;
    public TreeMap params;
}

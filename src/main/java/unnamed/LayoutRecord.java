/*
 * Mutable holder of two LayoutEntry ends, a reverse flag, an index and a timestamp.
 */
package unnamed;

public final class LayoutRecord {
    public LayoutRecord() {}

    public LayoutEntry start;
    public LayoutEntry end;
    public boolean reverse;
    public int index;
    public long timestamp;
}

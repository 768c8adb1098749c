/*
 * A mutable holder of a ViewHolder2 and four range integers.
 */
package unnamed;

public final class StateSnapshot {
    public int rangeEnd;
    public ViewHolder2 holder;
    public int rangeLength;
    public int rangeStart;
    public int rangeStep;
}

/*
 * Plain mutable record of sizes, offsets, cache and nodes, with no logic.
 */
package unnamed;

public final class MeasureScratch {
    public int[] sizes;
    public int size;
    public int[] offsets;
    public ScratchNode root;
    public int[][][] cache;
    public ScratchNode[] children;
}

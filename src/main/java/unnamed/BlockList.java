/*
 * Block container that keeps its blocks in a plain, publicly writable array.
 */
package unnamed;

public final class BlockList implements BlockContainer {
    public Block[] blocks;
}

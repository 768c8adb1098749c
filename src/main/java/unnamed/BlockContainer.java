package unnamed;

/** A holder of blocks (BlockList); the first commit gives it no members of its own. */
public interface BlockContainer {
}

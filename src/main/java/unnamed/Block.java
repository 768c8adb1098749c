package unnamed;

/** One block of a BlockContainer (BlockList); its callers read nothing from it. */
public interface Block {
}

package unnamed;

/** The store ValueProvider3 hands out; nothing in the tree reads a member of it. */
public interface ValueStore {
}

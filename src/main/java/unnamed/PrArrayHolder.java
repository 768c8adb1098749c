package unnamed;

/** The old and new states StateChange compares by identity; nothing in the tree reads a member of it. */
public interface PrArrayHolder {
}

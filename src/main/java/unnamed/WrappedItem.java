package unnamed;

/** The item WrappedIndex pairs with its index; nothing in the tree reads a member of it. */
public interface WrappedItem {
}

/*
 * Pairs a WrappedItem with an int index, both stored unchanged.
 */
package unnamed;

public class WrappedIndex {
    public final WrappedItem wrapped;
    public final int unwrappedIndex;

    public WrappedIndex(WrappedItem wrapped, int unwrappedIndex) {
        this.wrapped = wrapped;
        this.unwrappedIndex = unwrappedIndex;
    }
}

/*
 * Iterates an array stored as consecutive pairs and advances two slots per call. kind picks
 * whether next yields a KeyValuePair, the first element of the pair or the second.
 */
package unnamed;

public final class KeyValueIterator extends ArrayIteratorBase {
    public final int kind;

    public KeyValueIterator(int kind) {
        super();
        this.kind = kind;
    }

    @Override // unnamed.ArrayIteratorBase, java.util.Iterator
    public final Object next() {
        switch (kind) {
            case 0: {
                int current = this.index;
                this.index = current + 2;
                // With array [a, b, c, d] and index 0, this returns the pair (a, b) and leaves
                // index at 2.
                return new KeyValuePair(this.array[current], this.array[current + 1]);
            }
            case 1: {
                int current = this.index;
                this.index = current + 2;
                return this.array[current];
            }
            default: {
                int current = this.index;
                this.index = current + 2;
                return this.array[current + 1];
            }
        }
    }
}

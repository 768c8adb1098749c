/*
 * Circular buffer of ints that reads and extends its newest value while holding the object's lock.
 */
package unnamed;

public final class RunningTotal extends CircularBuffer implements ValueSource {
    @Override
    public final Object getValue() {
        synchronized (this) {
            long j = this.startIndex;
            Object[] objArray = this.buffer;
            objArray.getClass();
            // The newest slot is head() + bufferSize - 1 masked by length - 1, which acts as a
            // modulo for power-of-two lengths. Example: head 6, size 3 and length 8 give slot 0.
            return (int) ((Number) objArray[(int) (j + (int) (head() + bufferSize - j) - 1L) & (objArray.length - 1)]).intValue();
        }
    }

    public final void addToLast(int i) {
        synchronized (this) {
            long j = this.startIndex;
            Object[] objArray = this.buffer;
            objArray.getClass();
            emitValue(i + ((int) ((Number) objArray[(int) (j + (int) (head() + bufferSize - j) - 1L) & (objArray.length - 1)]).intValue()));
        }
    }

    public RunningTotal(int initialSize, int extraCapacity, OverflowPolicy onOverflow) {
        super(initialSize, extraCapacity, onOverflow);
    }

}

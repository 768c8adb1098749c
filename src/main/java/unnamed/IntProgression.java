package unnamed;

import java.util.Iterator;

/** Kotlin's IntProgression (first to last inclusive, by step) under the name these files give it. */
public final class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0 && start < end) {
            return end - (int) Math.floorMod((long) end - start, (long) step);
        }
        if (step < 0 && start > end) {
            return end + (int) Math.floorMod((long) start - end, -(long) step);
        }
        return end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}

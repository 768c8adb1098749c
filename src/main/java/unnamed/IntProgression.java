package unnamed;

import java.util.Iterator;

import kotlin.internal.ProgressionUtilKt;

/** Kotlin's IntProgression (first to last inclusive, by step) under the name these files give it. */
public final class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}

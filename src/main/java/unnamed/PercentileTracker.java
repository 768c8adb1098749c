/*
 * Keeps a sliding window of weighted float samples whose total weight is capped at maxWeight, and
 * reports the value at half of the cumulative weight. add appends the newest sample and trims
 * weight from index 0; percentile sorts by value and walks the running weight. Sorting is lazy:
 * sortMode 1 means sampleOrder and 0 means valueOrder, and each method sorts only when the mode
 * differs. Removed samples go into a pool of at most five for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final ValueComparator sampleOrder = new ValueComparator(17);
    public static final ValueComparator valueOrder = new ValueComparator(18);
    public int maxWeight;
    /**
     * Sequence number stamped on each added sample, increasing by one per add.
     */
    public int nextSampleIndex;
    public ArrayList samples;
    public WeightedSample[] recycledSamples;
    /**
     * Number of pooled samples at the front of recycledSamples; add takes from index count - 1 and
     * returns a sample at index count while the count is below five.
     */
    public int recycledCount;
    public int sortMode;
    public int totalWeight;

    public final void add(int weight, float value) {
        boolean hasRecycled;
        WeightedSample sample;
        WeightedSample[] recycled = this.recycledSamples;
        ArrayList list = this.samples;
        if (this.sortMode != 1) {
            // The trimming below treats index 0 as the oldest sample, which relies on the list
            // being in sampleOrder before the append.
            Collections.sort(list, sampleOrder);
            this.sortMode = 1;
        }
        if (this.recycledCount > 0) {
            hasRecycled = true;
        } else {
            hasRecycled = false;
        }
        if (hasRecycled) {
            int last = this.recycledCount - 1;
            this.recycledCount = last;
            sample = recycled[last];
        } else {
            sample = new WeightedSample();
        }
        int index = this.nextSampleIndex;
        this.nextSampleIndex = index + 1;
        sample.index = index;
        sample.weight = weight;
        sample.value = value;
        list.add(sample);
        this.totalWeight += weight;
        int total = this.totalWeight;
        // drop or shrink the oldest samples until the total weight fits again
        while (true) {
            int max = this.maxWeight;
            if (total <= max) {
                return;
            }
            int excess = total - max;
            WeightedSample oldest = (WeightedSample) list.get(0);
            int oldestWeight = oldest.weight;
            // Example: maxWeight 10 and total 13 after adding gives excess 3; an oldest weight of
            // 2 is removed (total 11, excess 1), then an oldest weight of 4 shrinks to 3 and the
            // total becomes 10.
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                list.remove(0);
                int count = this.recycledCount;
                // Once five samples are pooled, further removed samples are not kept.
                if (count < 5) {
                    this.recycledCount = count + 1;
                    recycled[count] = oldest;
                }
                total = this.totalWeight;
            } else {
                oldest.weight = oldestWeight - excess;
                this.totalWeight -= excess;
                return;
            }
        }
    }

    public final float percentile() {
        float result;
        ArrayList list = this.samples;
        if (this.sortMode != 0) {
            Collections.sort(list, valueOrder);
            this.sortMode = 0;
        }
        // Returns the value of the first sample whose running weight reaches half the total; e.g.
        // weights 1, 2, 3 (total 6, half 3) stop at the second sample, since 1 + 2 = 3.
        float half = 0.5f * this.totalWeight;
        int accumulated = 0;
        for (int i = 0; i < list.size(); i++) {
            WeightedSample sample = (WeightedSample) list.get(i);
            accumulated += sample.weight;
            if (accumulated >= half) {
                return sample.value;
            }
        }
        // Reached only when the loop never reaches the half mark, and an empty list gives NaN.
        if (list.isEmpty()) {
            result = Float.NaN;
        } else {
            result = ((WeightedSample) CollectionHelpers.elementFromEnd(1, list)).value;
        }
        return result;
    }
}

/*
 * Records a float value for each CurveSegment in a parallel-array store kept on the LayoutState,
 * creating the store on first use. Font scale and density come straight from that same state.
 * putValue finds the segment by linear search and appends a new segment with state 3. A changed
 * value is overwritten and gets state 1, while an unchanged value turns state 2 into 0 and leaves
 * other states alone.
 */
package unnamed;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class ValueTracker implements DensityConverter{
    public boolean dirty;
    public long startTime;
    public long endTime;
    public LayoutState paint;


    @Override
    public final float getFontScale() {
        return paint.getFontScale();
    }

    @Override
    public final float getDensity() {
        return paint.getDensity();
    }

    public final void putValue(CurveSegment segment, float value) {
        var holder = paint;
        var map = holder.valueStore;
        if (map == null) {
            map = new AdapterHelper();
            holder.valueStore = map;
        }
        // A linear search by key; -1 means the segment has not been stored yet.
        var index = ArraysKt.indexOf((CurveSegment[]) map.keys, segment);
        var keys = (CurveSegment[]) map.keys;
        // new keys are appended, doubling the arrays when full
        if (index < 0) {
            var capacity = map.size;

            // A full store doubles all three arrays together. For example, size 4 with length 4
            // grows to length 8, and the new entry goes at index 4.
            if (capacity == keys.length) {
                keys = Arrays.copyOf(keys, capacity * 2);
                var values = Arrays.copyOf((float[]) map.values, capacity * 2);
                var labels = Arrays.copyOf((byte[]) map.states, capacity * 2);
                map.keys = keys;
                map.values = values;
                map.states = labels;
            }

            ((CurveSegment[]) map.keys)[capacity] = segment;
            ((byte[]) map.states)[capacity] = 3;
            ((float[]) map.values)[capacity] = value;
            map.size++;
        } else {
            var values = (float[]) map.values;
            // Exact float equality decides whether the value counts as unchanged.
            if (values[index] == value) {
                var object = (byte[]) map.states;

                if (object[index] == 2) {
                    object[index] = 0;
                }

            } else {
                values[index] = value;
                ((byte[]) map.states)[index] = 1;
            }
        }
    }
}

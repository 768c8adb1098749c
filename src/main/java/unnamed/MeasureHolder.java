package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/** A remembered pixel size (the card image's height) that recomposes its readers when set. */
public final class MeasureHolder {
    private final MutableIntState state;

    public MeasureHolder(int initial) {
        this.state = SnapshotIntStateKt.mutableIntStateOf(initial);
    }

    public int get() {
        return state.getIntValue();
    }

    public void set(int value) {
        state.setIntValue(value);
    }
}

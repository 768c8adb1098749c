package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * androidx's GridLayoutManager.SpanSizeLookup under the name the tour grid's lookup extends: its
 * subclasses give each position's span as priority(position).
 */
public abstract class BroadcastMonitorBase extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public BroadcastMonitorBase(int kind) {
        this.kind = kind;
    }

    public abstract int priority(int position);

    @Override
    public int getSpanSize(int position) {
        return priority(position);
    }
}

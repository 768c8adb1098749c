package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * List-update callbacks R8-merged under one name, chosen by kind. Kind 4 hands each change on to
 * its adapter (androidx's AdapterListUpdateCallback).
 */
public final class AdapterCallback implements ListUpdateCallback {
    public final int kind;
    public ProductTourAdapter adapter;

    public AdapterCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }
}

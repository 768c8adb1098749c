package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** androidx RecyclerView.Adapter under the name the app's list adapters extend. */
public abstract class BaseListAdapter extends RecyclerView.Adapter<ViewHolder2> {
    /**
     * False by default; getItemId below returns -1 for every position unless overridden.
     */
    public boolean hasStableIds = false;

    public abstract ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ViewHolder2 holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1;
    }

    public void onViewRecycled(ViewHolder2 holder) {
    }

    /** The whole list changed: RecyclerView.Adapter.notifyDataSetChanged under the name callers use. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}

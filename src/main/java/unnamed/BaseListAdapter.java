package unnamed;

import android.view.ViewGroup;

public abstract class BaseListAdapter  {
    public final vo3 observers = new vo3();
    /**
     * False by default; getItemId below returns -1 for every position unless overridden.
     */
    public boolean hasStableIds = false;
    public final RestorationPolicy stateRestorationPolicy = RestorationPolicy.ALLOW;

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

    public final void notifyDataSetChanged() {
        observers.b();
    }

    public final void notifyItemChanged(int position) {
        // Reported as a range of one item starting at position.
        observers.d(position, 1);
    }
}

package unnamed;

/**
 * Puts one changed row into the shown settings list on the UI thread (kind 11,
 * SettingsFragment.updateItem). Nothing happens before the fragment has an adapter.
 */
public final class ItemUpdateTask implements Runnable {
    public final int kind;
    public SettingsFragment owner;
    public FeatureItem item;
    public int position;

    public ItemUpdateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        FeatureListAdapter adapter = this.owner.adapter;
        if (adapter != null && this.position >= 0 && this.position < adapter.items.size()) {
            adapter.items.set(this.position, this.item);
            adapter.notifyItemChanged(this.position);
        }
    }
}

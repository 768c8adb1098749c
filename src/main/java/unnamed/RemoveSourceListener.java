package unnamed;

/** Set on SourceListView (SourceListViewHolder's ViewActionDispatcher kind 18): hears that a source is to be removed. */
public interface RemoveSourceListener {
}

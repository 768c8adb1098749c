// Piece of ClickHandler: its list item role (fields and the body of onClick), waiting for its adapter (ProductTourAdapter, RecyclerView internals).
    public ItemViewHolder item;
    public ListItemPresenter presenter;
    public ItemListAdapter router;

        ItemPresenter itemPresenter = this.presenter;
        BaseListAdapter adapter = this.router;
        ViewHolder2 holder = this.item;
        ClickEvent event = new ClickEvent(0);
        EventCallback callback = itemPresenter.callback;
        if (callback != null) {
            callback.onEvent(null, event);
        }
        adapter.notifyItemChanged(holder.getItemPosition());

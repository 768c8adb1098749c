package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public ItemViewHolder item;
    public ListItemPresenter presenter;
    public ItemListAdapter router;

    @Override
    public final void onClick(View view) {
        ItemPresenter itemPresenter = this.presenter;
        BaseListAdapter adapter = this.router;
        ViewHolder2 holder = this.item;
        ClickEvent event = new ClickEvent(0);
        EventCallback callback = itemPresenter.callback;
        if (callback != null) {
            callback.onEvent(null, event);
        }
        adapter.notifyItemChanged(holder.getItemPosition());
    }
}

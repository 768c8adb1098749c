package unnamed;

import android.view.View;

/** Kind 0: a tapped product row becomes the adapter's selection and is handed to its callback. */
public final class ProductClickListener implements View.OnClickListener {
    public final int kind;
    public FakeProductAdapter adapter;
    public int position;

    public ProductClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int previous = adapter.selectedIndex;
        adapter.selectedIndex = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        if (adapter.callback != null) {
            adapter.callback.invoke(position);
        }
    }
}

package unnamed;

import android.view.View;

/**
 * Click handlers R8-merged under one name, chosen by kind. Kind 25 is the tour grid's product
 * card: the card's tag holds its position, and the guide goes on with that product.
 */
public final class LayoutRunnable implements View.OnClickListener {
    public final int kind;
    public ProductTourGridFragment owner;

    public LayoutRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ProductTourAdapter adapter = owner.adapter;
        ConnectGuideBaseActivity listener = owner.listener;
        if (adapter != null && listener != null) {
            ProductItem product = (ProductItem) ((TourItem) adapter.items.get((Integer) view.getTag())).data;
            listener.connectProduct(product.id);
        }
    }
}

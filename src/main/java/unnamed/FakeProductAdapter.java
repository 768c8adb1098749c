/*
 * RecyclerView adapter that shows a list of ProductInfo rows. Each row gets an image looked up by
 * product id, the product name, a selected flag and a click listener. selectedIndex decides which
 * single row is drawn as selected. Each listener is given this adapter and the row's position at
 * bind time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Objects;

public final class FakeProductAdapter extends RecyclerView.Adapter<ViewHolder2> {

    /**
     * Holds ProductInfo entries. A null list counts as empty.
     */
    public List items;
    /**
     * Position of the one row drawn as selected. It is compared against each bound position.
     */
    public int selectedIndex;
    public ItemCallback callback;

    @Override
    public int getItemCount() {
        List list = this.items;

        // A null list yields 0, so nothing is bound.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder2 holder, final int position) {

         FakeProductViewHolder viewHolder = (FakeProductViewHolder)holder;
         View itemView = viewHolder.rootView;

        List list = this.items;
        ProductInfo productInfo;

        // A null list or a null entry leaves the recycled view untouched: no image, text,
        // selection or listener is set.
        if (list != null) {
            productInfo = (ProductInfo)list.get(position);
        } else {
            productInfo = null;
        }

        if (productInfo != null) {
            ResourceHelper resourceHelper = ResourceHelper.getInstance(itemView.getContext());
            // The drawable id comes from ResourceHelper, given the product id and the format
            // pattern.
            int drawableId = resourceHelper.getProductDrawable(productInfo.productId, "img_default_product_id_%d");

            viewHolder.imageView.showPlaceholder(drawableId);
                viewHolder.nameTextView.setText(productInfo.productName);

                boolean selected;
                // Only the row whose position equals selectedIndex is selected. For example, with
                // selectedIndex 2 and rows 0 to 4, only row 2 is.
                if (this.selectedIndex == position) {
                   selected = true;
                } else {
                  selected = false;
               }

                itemView.setSelected(selected);

                // The listener stores the position given at bind time, so a row reports the index
                // it was last bound at.
                ProductClickListener clickListener = new ProductClickListener(0);
                clickListener.adapter = this;
                clickListener.position = position;

                // The fence orders the listener's field writes before it is handed to the view.
                VarHandle.storeStoreFence();
                itemView.setOnClickListener(clickListener);
        }

    }

    @Override
    public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {

         View itemView = StringUtils.inflate(parent, R.layout.item_fake_product, parent, false);
         View itemView2 = Objects.requireNonNull(itemView);
         FakeProductViewHolder viewHolder = new FakeProductViewHolder(itemView2);

         View view1 = itemView2.findViewById(R.id.beatsImageView);
         // getClass forces a NullPointerException here if the layout lacks beatsImageView.
         view1.getClass();
            viewHolder.imageView = (BeatsImageView)view1;

         View view2 = itemView2.findViewById(R.id.productNameTextView);

            // Same forced null check for productNameTextView.
            view2.getClass();
            viewHolder.nameTextView = (TextView)view2;

            // onBindViewHolder reads this root view for its context, selection and click listener.
            viewHolder.rootView = itemView2;

            VarHandle.storeStoreFence();

         return viewHolder;
    }
}

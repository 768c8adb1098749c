/*
 * View holder for a product card, exposing the item view, the card root and the image and title
 * views for binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ProductViewHolder extends ViewHolder2 {
   public View itemView;
   public View cardRoot;
   public ImageView imageView;
   public TextView titleView;

   public ProductViewHolder(View view) {
      super(view);
   }
}

/*
 * RecyclerView adapter for a product tour grid of typed items. Type 1 is a product card, type 2 a
 * footer, and any other type a transparent spacer of itemHeight. A card's click goes to the shared
 * handler with its position stored as the view's tag. addFooterIfNeeded appends a single footer to
 * a non-empty list and, when footerEnabled is set, moves the spacer behind it. Several small
 * methods only forward to others under the names their callers use.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductTourAdapter extends RecyclerView.Adapter<ViewHolder2> {
    public ArrayList items;
    public ScreenHolder sizeProvider;
    /**
     * Spacer height in pixels; it is applied when a spacer is created and again on each bind, so a
     * change followed by a refresh resizes recycled spacers.
     */
    public int itemHeight;
    public boolean showFooter;
    public boolean footerEnabled;
    public LayoutRunnable handler;
    /** The list-update callback the grid fragment hands in (AdapterCallback kind 4). */
    public AdapterCallback callback;
    /** Set by the grid fragment: the footer goes in (addFooterIfNeeded) whenever the items are set. */
    public boolean transformEnabled;

    /**
     * Returns the first index whose item has the given type, or -1 for a null list or no match.
     */
    public static int indexOfType(int type, List list) {
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                if (((TourItem) list.get(index)).type == type) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // A null item list counts as empty.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Assumes items is non-null and that each element is a TourItem.
        return ((TourItem) this.items.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder2, int position) {
        // Positions past the current list size are ignored.
        if (getItemCount() > position) {
            if (holder2 instanceof ProductViewHolder) {
                ProductViewHolder holder = (ProductViewHolder) holder2;
                View view = holder.cardRoot;
                ProductItem entry = (ProductItem) ((TourItem) this.items.get(position)).data;
                holder.titleView.setText(entry.name);
                holder.imageView.setImageResource(entry.drawableRes);
                // The position tag is how the shared click handler knows which card was tapped.
                view.setTag(Integer.valueOf(position));
                view.setOnClickListener(this.handler);
            } else if (!(holder2 instanceof FooterViewHolder)) {
                SpacerViewHolder spacerHolder = (SpacerViewHolder) holder2;
                int i = this.itemHeight;
                spacerHolder.spacer.setLayoutParams(new ViewGroup.LayoutParams(-1, i));
            }
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View inflate = StringUtils.inflate(parent, R.layout.product_tour_grid_item, parent, false);
            ProductViewHolder holder = new ProductViewHolder(inflate);
            holder.titleView = (TextView) inflate.findViewById(R.id.product_name);
            holder.imageView = (ImageView) inflate.findViewById(R.id.product_image);
            holder.cardRoot = inflate.findViewById(R.id.product_tour_card_root);
            inflate.addOnLayoutChangeListener(new MinHeightLayoutListener(0));
            return holder;
        } else if (viewType == 2) {
            View inflate2 = StringUtils.inflate(parent, R.layout.product_tour_grid_footer, parent, false);
            FooterViewHolder holder2 = new FooterViewHolder(inflate2);
            // The footer layout's root must be a TextView, or the cast throws.
            TextView footer = (TextView) inflate2;
            return holder2;
        } else {
            Context context = parent.getContext();
            View inflate3 = new View(context);
            inflate3.setLayoutParams(new ViewGroup.LayoutParams(-1, this.itemHeight));
            // Color 0 makes the spacer fully transparent.
            inflate3.setBackgroundColor(0);
            SpacerViewHolder holder3 = new SpacerViewHolder(inflate3);
            holder3.spacer = inflate3;
            return holder3;
        }
    }

    public final void addFooterIfNeeded(ArrayList list) {
        // A null or empty list, or one that already has a footer, is left unchanged.
        if (list != null && list.size() > 0) {
            if (indexOfType(2, list) == -1) {
                TourItem footerItem = new TourItem();
                footerItem.data = null;
                footerItem.type = 2;
                list.add(footerItem);
                if (this.footerEnabled) {
                    // Move the spacer item behind the footer.
                    int itemIndex = indexOfType(0, list);
                    if (itemIndex > -1) {
                        list.remove(itemIndex);
                        TourItem phantomItem = new TourItem();
                        phantomItem.data = null;
                        phantomItem.type = 0;
                        list.add(phantomItem);
                    }
                }
            }
        }
    }

    /** indexOfType under the name the grid fragment calls it by. */
    public static int indexOfViewType(int type, List list) {
        return indexOfType(type, list);
    }

    /** transformItems: addFooterIfNeeded under the name the grid fragment calls it by. */
    public final void transformItems(ArrayList list) {
        addFooterIfNeeded(list);
    }

    /** The view type at a position, as the grid's span lookup asks for it. */
    public final int viewTypeAt(int position) {
        return getItemViewType(position);
    }

    /** notifyDataSetChanged under the names the grid fragment (d) and its height listener (refresh) call it by. */
    public final void d() {
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}

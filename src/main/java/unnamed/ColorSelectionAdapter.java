/*
 * Binds a list of ColorOption items to rows that show an image, a name and a selected marker.
 * onCreateViewHolder inflates each row and attaches the single shared click listener.
 * onBindViewHolder fills the row from the option at that position and tags the row with its index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.util.List;

public final class ColorSelectionAdapter extends BaseListAdapter
{
    /**
     * Kept for selection handling elsewhere; neither of the binding methods shown reads it or
     * selectionCallback.
     */
    public int selectedPosition;
    public SelectionCallback selectionCallback;
    public List colors;
    public ViewClickDispatcher clickListener;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ColorViewHolder colorHolder = (ColorViewHolder)holder;
        final ColorOption option = (ColorOption)this.colors.get(position);
        // The tag carries the row's current index; the click listener is shared by all rows, and
        // the tag is the per-row value on the view it is given.
        colorHolder.root.setTag(Integer.valueOf(position));
        // A default drawable is passed along with the option's image.
        colorHolder.imageView.setImage(R.drawable.img_default_product_id_unknown, option.image);
        colorHolder.nameView.setText(option.name);
        // INVISIBLE rather than GONE keeps the marker's space, so rows lay out the same whether or
        // not they are selected.
        colorHolder.selectedView.setVisibility(option.selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = TextHelpers.inflate(parent, R.layout.item_color_selection, parent, false);
        view.setOnClickListener(this.clickListener);
        final ColorViewHolder holder = new ColorViewHolder(view);
        holder.root = view;
        holder.imageView = (BeatsImageView)view.findViewById(R.id.beatsImageView);
        holder.nameView = (TextView)view.findViewById(R.id.colorNameView);
        holder.selectedView = (ImageView)view.findViewById(R.id.selectedImageView);
        return holder;
    }
}

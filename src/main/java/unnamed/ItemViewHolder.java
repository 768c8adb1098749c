/*
 * View holder for one list entry, holding icon, title, subtitle, container and model references.
 * getChildPosition finds the item view's index inside its parent ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends ViewHolder2 {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public View container;
    public ViewActionDispatcher model = null;

    public ItemViewHolder(View view) {
        super(view);
    }

    /** The entry's place among the entries of its options row. */
    public final int getChildPosition() {
        // The item view must be attached; a null parent throws here, and a parent that is not a
        // ViewGroup fails the cast.
        return ((ViewGroup) itemView.getParent()).indexOfChild(itemView);
    }
}

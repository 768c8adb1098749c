/*
 * Item view holder that does the base binding and then shows a right-arrow drawable in its
 * accessory view, which must be an ImageView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.apple.bnd.R;

public final class ArrowItemViewHolder extends BaseItemViewHolder {

    @Override
    public final void bind(ListItem item, boolean checked) {
        // Throws on a null item before any binding is done.
        item.getClass();
        super.bind(item, checked);
        ((ImageView)accessoryView).setImageResource(R.drawable.ic_arrow_right);
    }

    public ArrowItemViewHolder(View view, int viewType) {
        super(view, viewType);
    }
}

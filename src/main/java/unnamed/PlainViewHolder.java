package unnamed;

import android.view.View;

/**
 * ViewHolder for plain views.
 */
public final class PlainViewHolder extends ViewHolder2 {

    /**
     * Adds no state. The item view is used as given.
     */
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * ContentViewHolder built around the given View, adding nothing further.
 */
package unnamed;

import android.view.View;

public final class ViewContainer extends ContentViewHolder {
    public ViewContainer(View view) {
        super(view);
    }
}

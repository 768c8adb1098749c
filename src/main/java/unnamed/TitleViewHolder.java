/*
 * List item holder wrapping a view, with a titleView field that is set for binding text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends ViewHolder2 {
    public TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
    }
}

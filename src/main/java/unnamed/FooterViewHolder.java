package unnamed;

import android.view.View;

/** The tour grid's footer row. */
public final class FooterViewHolder extends ViewHolder2 {
    public FooterViewHolder(View view) {
        super(view);
    }
}

package unnamed;

import android.view.View;

/** The tour grid's spacer row, as high as the bottom gradient so the last card can scroll above it. */
public final class SpacerViewHolder extends ViewHolder2 {
    public View spacer;

    public SpacerViewHolder(View view) {
        super(view);
    }
}

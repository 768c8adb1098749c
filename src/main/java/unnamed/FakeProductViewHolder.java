package unnamed;

import android.view.View;
import android.widget.TextView;

import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

/** A row of FakeProductAdapter: the product's picture and name. */
public final class FakeProductViewHolder extends ViewHolder2 {
    public View rootView;
    public BeatsImageView imageView;
    public TextView nameTextView;

    public FakeProductViewHolder(View view) {
        super(view);
    }
}

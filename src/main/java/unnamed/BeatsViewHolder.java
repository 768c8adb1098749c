/*
 * Holds one list item's view together with an image view and four text views; the constructor only
 * passes the view to ViewHolder2, so the fields stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

public final class BeatsViewHolder extends ViewHolder2 {
    public View itemView;
    public BeatsImageView imageView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView detailText;
    public TextView statusText;

    public BeatsViewHolder(View view) {
        super(view);
    }

}

/*
 * Holder with public slots for an image, icon, title and item view; the constructor leaves them
 * null for callers to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

public final class ImageViewHolder extends ViewHolder2 {
    public BeatsImageView beatsImageView;
    public ImageView iconView;
    public View itemView;
    public TextView titleView;

    public ImageViewHolder(View view) {
        super(view);
    }
}

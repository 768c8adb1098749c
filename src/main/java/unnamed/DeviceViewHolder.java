/*
 * Plain view holder for one device row: a Job and the row's views are public fields set from
 * outside, and the constructor only hands the item view to the base class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlinx.coroutines.Job;

import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

public final class DeviceViewHolder extends ViewHolder2 {
    public Job viewModel;
    public View root;
    public TextView title;
    public ImageView image;
    public TextView subtitle;
    public TextView price;
    public BeatsImageView badge;

    public DeviceViewHolder(View itemView) {
        super(itemView);
    }
}

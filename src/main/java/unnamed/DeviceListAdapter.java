/*
 * Shows a list of ActionEvent entries as device rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout and caches its title, image and connected-icon views in an
 * ImageViewHolder, and onBindViewHolder fills those views from the entry at the bound position.
 * Each bind attaches a new click listener that carries this adapter and the bound entry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.Objects;

public final class DeviceListAdapter
extends RecyclerView.Adapter<ViewHolder2> {
    public ActionDispatcher2 callback;
    /**
     * Raw list of ActionEvent entries; null counts as empty in getItemCount and leaves a row
     * unbound in onBindViewHolder.
     */
    public List devices;

    @Override
    public final int getItemCount() {
        List list = this.devices;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder, int position) {
        // onCreateViewHolder always returns an ImageViewHolder, which is what lets this cast hold.
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        List list = this.devices;
        ActionEvent actionEvent;
        if (list != null) {
            actionEvent = (ActionEvent) list.get(position);
        } else {
            actionEvent = null;
        }
        if (actionEvent != null) {
            imageViewHolder.titleView.setText(actionEvent.name);
            BeatsImageView beatsImageView = imageViewHolder.beatsImageView;
            beatsImageView.loadFallback(actionEvent.productImage, actionEvent.imageKey);
            boolean connected = actionEvent.connected;
            // GONE rather than INVISIBLE, so the icon takes no space for a device that is not
            // connected.
            imageViewHolder.iconView.setVisibility(connected ? View.VISIBLE : View.GONE);
            View itemView = imageViewHolder.itemView;
            // A fresh listener of kind 4 per bind holds this adapter and the row's entry; setting
            // it replaces the listener from the row's earlier bind.
            ItemClickListener clickListener = new ItemClickListener(4);
            clickListener.target = this;
            clickListener.argument = actionEvent;
            // The fence orders the listener's field stores before the listener is published to the
            // view.
            VarHandle.storeStoreFence();
            itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup group, int viewType) {
        View view = StringUtils.inflate(group, R.layout.item_device_collection, group, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(Objects.requireNonNull(view));
        imageViewHolder.itemView = view;
        imageViewHolder.titleView = (TextView) view.findViewById(R.id.deviceNameView);
        imageViewHolder.beatsImageView = (BeatsImageView) view.findViewById(R.id.beatsImageView);
        imageViewHolder.iconView = (ImageView) view.findViewById(R.id.statusConnectedView);
        // Same fence as in binding: the holder's cached view fields are stored before the holder
        // is returned.
        VarHandle.storeStoreFence();
        return imageViewHolder;
    }
}

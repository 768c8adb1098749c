/*
 * RecyclerView adapter for ProductFind entries. Each row shows a device's name, connection status
 * and image, plus either an updating-location note or a geocoded address. onCreateViewHolder looks
 * up the five child views once. onBindViewHolder fills them for a position, sets a click listener,
 * and starts an AddressLookup coroutine whose Job is kept on the holder. Because holders are
 * recycled, any still-active job from an earlier bind is cancelled before the timestamp view is
 * reused. A null items list counts as empty.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.mapkit.MapKit;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Objects;

public final class FindMyAdapter extends RecyclerView.Adapter<ViewHolder2> {
    public int displayMode;
    public Function1 clickHandler;
    /**
     * Read on each bind that starts a lookup. The getClass() check there throws if this is null
     * while mapKit is set.
     */
    public CoroutineContext geocoderConfig;
    /**
     * When null, no lookup starts and the timestamp view keeps whatever text it last showed,
     * possibly from a recycled row.
     */
    public MapKit mapKit;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        int count;
        if (items != null) {
            count = items.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        TextView timestampView = viewHolder.price;
        ImageView onlineView = viewHolder.image;
        View root = viewHolder.root;
        ArrayList items = this.items;
        ProductFind product;
        if (items != null) {
            // If items is null, product stays null. The title is cleared and status, image and
            // lookup are skipped, but the click listener is still set.
            product = (ProductFind) items.get(position);
        } else {
            product = null;
        }

        viewHolder.title.setText(product != null ? product.productName : null);
        // The icon becomes visible again only for CONNECTED, not for ACTIVE.
        onlineView.setVisibility(View.INVISIBLE);
        if (product != null) {
            // A null status leaves the subtitle text unchanged and the icon INVISIBLE.
            ConnectionState status = product.productStatus;
            if (status != null) {
                TextView statusView = viewHolder.subtitle;
                Resources resources = root.getResources();
                int textId;
                switch (status) {
                    case CONNECTED:
                    case ACTIVE:
                        textId = R.string.find_my_connected;
                        break;
                    case AVAILABLE:
                        textId = R.string.find_my_available;
                        break;
                    case INACTIVE:
                    case NOT_CONNECTED:
                        textId = R.string.find_my_not_connected;
                        break;
                    case CONNECTING:
                        textId = R.string.connecting;
                        break;
                    // An unlisted status calls InlinedLibraryCode.unreachable() and returns before the image, click
                    // listener and location are bound.
                    default:
                        InlinedLibraryCode.unreachable();
                        return;
                }

                statusView.setText(resources.getString(textId));
                // With GONE, the icon takes no space when the device is not
                // connected.
                onlineView.setVisibility(status == ConnectionState.CONNECTED ? View.VISIBLE : View.GONE);
            }
        }

        if (product != null) {
            int imageId = product.defaultImageId;
            // The URL goes through String.valueOf, so a null productUrl arrives as the text
            // "null".
            viewHolder.badge.loadImage(imageId, String.valueOf(product.productUrl));
        }

        // Each bind creates a new listener holding the current position, replacing the one left
        // from the holder's previous item.
        ItemClickListener clickListener = new ItemClickListener(1);
        clickListener.owner = this;
        clickListener.position = position;
        VarHandle.storeStoreFence();
        root.setOnClickListener(clickListener);
        // While the location is still loading, any running lookup for this holder is cancelled and
        // no new one starts, so the updating text stays.
        if (product != null && product.loadingLocation) {
            Job oldJob = viewHolder.viewModel;
            if (oldJob != null && oldJob.isActive()) {
                oldJob.cancel(null);
            }
            timestampView.setText(root.getContext().getString(R.string.findmy_updating_location));
            return;
        }

        if (product != null) {
            // The previous item's lookup is stopped before this item's lookup is started on the
            // same timestamp view.
            Job job = viewHolder.viewModel;
            if (job != null && job.isActive()) {
                job.cancel(null);
            }

            MapKit mapKit = this.mapKit;
            if (mapKit != null) {
                Resources resources = root.getContext().getResources();
                // These getClass() calls act as null checks. They throw before the lookup is built
                // if resources, geocoderConfig or the timestamp view is null.
                resources.getClass();
                CoroutineContext context = this.geocoderConfig;
                context.getClass();
                AddressLookup lookup = new AddressLookup();
                lookup.resources = resources;
                lookup.context = context;
                lookup.mapKit = mapKit;
                "vienna_".concat(AddressLookup.class.getSimpleName());
                // This limit is overwritten by displayMode before the lookup starts.
                lookup.maxAttempts = 3;
                GeocoderResultHandler handler = new GeocoderResultHandler();
                handler.request = lookup;
                VarHandle.storeStoreFence();
                lookup.handler = handler;
                VarHandle.storeStoreFence();
                timestampView.getClass();
                lookup.addressView = timestampView;
                // A function reference to this adapter's geocoderFormatter. It takes resources,
                // the text view, an Address and the ProductFind, and returns the CharSequence to
                // display.
                lookup.formatter =
                        new LocationTextFunction(
                                4,
                                this,
                                FindMyAdapter.class,
                                "geocoderFormatter",
                                "geocoderFormatter(Landroid/content/res/Resources;Landroid/widget/TextView;Lcom/apple/vienna/mapkit/Address;Lcom/apple/vienna/v4/coreutil/model/data/ProductFind;)Ljava/lang/CharSequence;",
                                0,
                                0,
                                1);
                lookup.maxAttempts = this.displayMode;
                lookup.product = product;
                // The Job is stored on the holder so the holder's next bind can cancel it.
                viewHolder.viewModel =
                        CoroutineLauncher.launch(
                                lookup,
                                null,
                                null,
                                new ScreenActionContinuation(lookup, product, null, 10),
                                3);
            }
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.findmy_element, parent, false);
        DeviceViewHolder viewHolder = new DeviceViewHolder(Objects.requireNonNull(view));
        viewHolder.root = view;
        View child = view.findViewById(R.id.productFindName);
        // Each getClass() throws at once if the layout lacks that id, instead of leaving a null
        // field to fail later.
        child.getClass();
        viewHolder.title = (TextView) child;
        child = view.findViewById(R.id.imageOnline);
        child.getClass();
        viewHolder.image = (ImageView) child;
        child = view.findViewById(R.id.productFindStatus);
        child.getClass();
        viewHolder.subtitle = (TextView) child;
        child = view.findViewById(R.id.productFindTimestamp);
        child.getClass();
        viewHolder.price = (TextView) child;
        child = view.findViewById(R.id.productFindImage);
        child.getClass();
        viewHolder.badge = (BeatsImageView) child;
        // The fence publishes the five field stores before the holder is returned to RecyclerView.
        VarHandle.storeStoreFence();

        return viewHolder;
    }
}

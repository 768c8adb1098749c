/*
 * Feeds a RecyclerView from one untyped items field, with viewType fixed at construction choosing
 * how rows are counted, created and bound. In the code here, kind 3 builds debug-device rows from
 * a List of FindMyDebugDevice and every other kind builds partner rows titled from an ArrayList of
 * PartnerInfo. RecyclerView asks getItemCount first, then creates holders and binds positions
 * below that count, so items must hold the matching collection type before the list lays out.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One adapter whose viewType picks the row kind: 0 Bluetooth devices, 1 GATT characteristics, 2
 * GATT descriptors, 3 debug devices, anything else partner entries. Types 0–3 read rows from
 * items; extra holds a DeviceSelectionListener for 0 and the parent adapter for 2; the partner kind
 * reads an ArrayList of PartnerInfo from items. Kinds 0-3 are parked in MultiTypeAdapter.2.java
 * until their debug screens build.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder2> {
    public Object items;
    public Object extra;
    /**
     * The int passed to onCreateViewHolder is ignored, so every row of one adapter is of this
     * single kind.
     */
    public final int viewType;
    /** The screen a kind 3 adapter lists for (FindMyDebugDeviceFragment); its rows' click (ClickListener3 kind 6) reads it. */
    public Object owner;
    /** The partner kind's row taps. */
    public PartnerClickListener clickListener;

    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Kind 3 throws NullPointerException while items is null; other kinds report 0 rows for
        // null, which keeps binding from running.
        switch (this.viewType) {
            case 3:
                return ((List) this.items).size();
            default:
                ArrayList arrayList = (ArrayList) this.items;
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder, int i) {
        switch (this.viewType) {
            case 3:
                BeatsViewHolder beatsViewHolder = (BeatsViewHolder) viewHolder;
                FindMyDebugDevice findMyDebugDevice = (FindMyDebugDevice) ((List) this.items).get(i);
                View view = beatsViewHolder.itemView;
                // Tags the row view with its adapter position, e.g. Integer 2 for the third row.
                view.setTag(Integer.valueOf(i));
                // The drawable is shown as the fallback image alongside the device's image URL.
                beatsViewHolder.imageView.loadFallback(R.drawable.img_default_product_id_unknown, String.valueOf(findMyDebugDevice.imageUrl));
                beatsViewHolder.titleText.setText(findMyDebugDevice.deviceName);
                ConnectionState connectionState = findMyDebugDevice.connectionState;
                // A null connectionState leaves the subtitle as it was, so a recycled row keeps
                // the subtitle text from the device it showed before.
                if (connectionState != null) {
                    TextView textView = beatsViewHolder.subtitleText;
                    Resources resources = view.getResources();
                    int i2;
                    // Six states map onto four strings: ACTIVE and CONNECTED share one message,
                    // INACTIVE and NOT_CONNECTED another.
                    switch (connectionState) {
                        case ACTIVE:
                        case CONNECTED:
                            i2 = R.string.find_my_connected;
                            break;
                        case INACTIVE:
                        case NOT_CONNECTED:
                            i2 = R.string.find_my_not_connected;
                            break;
                        case AVAILABLE:
                            i2 = R.string.find_my_available;
                            break;
                        case CONNECTING:
                            i2 = R.string.connecting;
                            break;
                        default:
                            // If unreachable() returns, the return leaves latitude, longitude and
                            // the click listener unset for this row.
                            InlinedLibraryCode.unreachable();
                            return;
                    }
                    textView.setText(resources.getString(i2));
                }
                // The detailText slot carries latitude and statusText carries longitude, each
                // formatted through its own string resource.
                beatsViewHolder.detailText.setText(view.getResources().getString(R.string.find_my_debug_lat, findMyDebugDevice.latitude));
                beatsViewHolder.statusText.setText(view.getResources().getString(R.string.find_my_debug_lng, findMyDebugDevice.longitude));
                // A new listener is built on every bind with this adapter and the device, so a
                // recycled row's click refers to the device most recently bound to it.
                ClickListener3 clickListener3 = new ClickListener3(6);
                clickListener3.target = this;
                clickListener3.argument = findMyDebugDevice;
                // Orders the target and argument writes before the listener is published to the
                // view.
                VarHandle.storeStoreFence();
                view.setOnClickListener(clickListener3);
                return;
            default:
                // The cast holds because onCreateViewHolder's default branch builds a
                // PartnerViewHolder for the same viewType.
                PartnerViewHolder partnerViewHolder = (PartnerViewHolder) viewHolder;
                // Reached only when items is a non-null ArrayList, since getItemCount reports 0
                // rows otherwise.
                partnerViewHolder.titleView.setText(((PartnerInfo) ((ArrayList) this.items).get(i)).name);
                return;
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 3:
                View debugDeviceView = StringUtils.inflate(viewGroup, R.layout.find_my_debug_device_item, viewGroup, false);
                // requireNonNull makes a null inflate result fail here instead of at a later
                // findViewById.
                BeatsViewHolder beatsHolder = new BeatsViewHolder(Objects.requireNonNull(debugDeviceView));
                // Each of the five view slots is looked up once per holder, so binding only sets
                // content.
                beatsHolder.itemView = debugDeviceView;
                beatsHolder.imageView = (BeatsImageView) debugDeviceView.findViewById(R.id.beatsImageViewDebug);
                beatsHolder.titleText = (TextView) debugDeviceView.findViewById(R.id.deviceNameDebug);
                beatsHolder.subtitleText = (TextView) debugDeviceView.findViewById(R.id.connectionStatusDebug);
                beatsHolder.detailText = (TextView) debugDeviceView.findViewById(R.id.latitudeDebug);
                beatsHolder.statusText = (TextView) debugDeviceView.findViewById(R.id.longitudeDebug);
                // Orders the slot writes before the holder is handed back to RecyclerView.
                VarHandle.storeStoreFence();
                return beatsHolder;
            default:
                View partnerView = StringUtils.inflate(viewGroup, R.layout.tws_list_item, viewGroup, false);
                // The partner holder gets the adapter itself and does its own view lookups.
                return new PartnerViewHolder(this, partnerView);
        }
    }
}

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
    public final int viewType;
    /** The partner kind's row taps. */
    public PartnerClickListener clickListener;

    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Types 0–3 need items to be a non-null List; only the default branch tolerates a null
        // extra, reporting 0 rows.
        switch (this.viewType) {
            default:
                ArrayList arrayList = (ArrayList) this.items;
                return arrayList != null ? arrayList.size() : 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 viewHolder, int i) {
        switch (this.viewType) {
            default:
                PartnerViewHolder partnerViewHolder = (PartnerViewHolder) viewHolder;
                // Reached only when items is a non-null ArrayList, since getItemCount reports 0
                // rows otherwise.
                partnerViewHolder.titleView.setText(((PartnerInfo) ((ArrayList) this.items).get(i)).name);
                return;
        }
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored; this.viewType alone picks the layout, so each adapter
        // builds one row kind.
        switch (this.viewType) {
            default:
                View partnerView = StringUtils.inflate(viewGroup, R.layout.tws_list_item, viewGroup, false);
                return new PartnerViewHolder(this, partnerView);
        }
    }
}

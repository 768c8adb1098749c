package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.List;

/**
 * The GATT services of the device on the GATT test's device screen: one row per service with its
 * UUID and its characteristic count. The rows' nested lists share pool.
 */
public final class ServicesAdapter extends BaseListAdapter {
    public BluetoothDeviceFragment owner;
    public List items;
    public List<BluetoothGattService> services;
    public BluetoothGatt gatt;
    public RecyclerView.RecycledViewPool pool;

    @Override
    public final int getItemCount() {
        return services != null ? services.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder2 holder, int position) {
        BluetoothGattService service = services.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvServiceUuid)).setText(service.getUuid().toString());
        ((TextView) holder.itemView.findViewById(R.id.tvServiceCharacteristics)).setText("Characteristics: " + service.getCharacteristics().size());
    }

    @Override
    public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.bluetooth_device_service_item, parent, false);
        return new ViewHolder2(view);
    }
}

/*
 * onCreate registers the activity-result launcher before the view exists, as
 * registerForActivityResult requires. onCreateView then inflates one device_item row per bonded
 * device into device_list. Each row is tagged with an AddressHolder for its device and gets a
 * ClickListener3 holding this fragment and the row.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.apple.bnd.R;

/**
 * GATT test list: one row per Bluetooth device the adapter reports. A row's click is
 * ClickListener3 kind 2 (it opens BluetoothDeviceActivity through bluetoothDeviceLauncher).
 */
public final class DeviceFragment extends BaseFragment2 {
    public ActivityResultLauncher<Intent> bluetoothDeviceLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result callback ignores whatever the device screen returns.
        bluetoothDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    /**
     * getBondedDevices and getName are permission-guarded calls, which this annotation keeps lint
     * from flagging.
     */
    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_fragment, container, false);
        LinearLayout list = view.findViewById(R.id.device_list);
        BluetoothManager manager = (BluetoothManager) requireContext().getSystemService(Context.BLUETOOTH_SERVICE);
        // Without a Bluetooth manager or adapter, the list stays empty rather than failing.
        if (manager != null && manager.getAdapter() != null) {
            for (BluetoothDevice device : manager.getAdapter().getBondedDevices()) {
                TextView row = (TextView) inflater.inflate(R.layout.device_item, list, false);
                // a device with no name shows an empty name line, as its detail screen does
                row.setText(java.util.Objects.toString(device.getName(), "") + "\n" + device.getAddress());
                // The AddressHolder tag keeps the device with its row, and the click listener is
                // given the row as its argument.
                row.setTag(new AddressHolder(device));
                ClickListener3 click = new ClickListener3(2);
                click.target = this;
                click.argument = row;
                row.setOnClickListener(click);
                list.addView(row);
            }
        }
        return view;
    }
}

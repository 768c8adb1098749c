package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.apple.bnd.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * FakeDeviceEditFragment's observers of its view model, one per stream: 0 the device (name and
 * battery), 1 the products (the list, with the selected one marked), 2 whether it is connected (the
 * connect button), 3 the battery level, 4 whether the entered name was accepted, 5 leaving the
 * screen once the device is kept.
 */
public final class FakeDeviceObserver implements Function1 {
    public final int kind;
    public FakeDeviceEditFragment fragment;

    public FakeDeviceObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        DeviceHolder binding = fragment.binding;
        if (binding == null) {
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                ActionEvent device = (ActionEvent) value;
                ((EditText) binding.deviceNameEditText).setText(device.name);
                ((SeekBar) binding.batteryLevelSeekBar).setProgress(device.batteryLevel);
                break;
            case 1:
                FakeProductAdapter adapter = (FakeProductAdapter) fragment.productAdapter.getValue();
                adapter.items = (List) value;
                adapter.selectedIndex = fragment.viewModel.selectedProduct;
                adapter.notifyDataSetChanged();
                break;
            case 2:
                boolean connected = Boolean.TRUE.equals(value);
                ((Button) binding.connectionButton).setText(connected ? R.string.fake_device_connected : R.string.fake_device_connect);
                break;
            case 3:
                ((SeekBar) binding.batteryLevelSeekBar).setProgress((Integer) value);
                break;
            case 4:
                EditText name = (EditText) binding.deviceNameEditText;
                name.setError(Boolean.TRUE.equals(value) ? null : fragment.getString(R.string.fake_device_name_empty));
                break;
            default:
                if (Boolean.TRUE.equals(value) && fragment.fakeDeviceActivity != null) {
                    fragment.fakeDeviceActivity.getSupportFragmentManager().popBackStack();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import android.bluetooth.BluetoothManager;

import androidx.lifecycle.ViewModel;

/**
 * The GATT test's device screen state (ComponentFactory kind 5): the device shown
 * (deviceItem, also its connectionState) and the result of its UARP check (scanResults), with the
 * Bluetooth manager the device is looked up in.
 */
public final class BluetoothDeviceViewModel extends ViewModel {
    public BluetoothManager bluetoothManager;
    public LiveDataSource deviceItem;
    public LiveDataSource connectionState;
    public final LiveDataSource scanResults = new LiveDataSource();
}

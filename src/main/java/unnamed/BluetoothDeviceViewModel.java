package unnamed;

import android.bluetooth.BluetoothManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.koin.java.KoinJavaComponent;

/**
 * The GATT test's device screen state (ComponentFactory kind 5): the device shown
 * (deviceItem, also its connectionState and the selectedItem the connect button reads) and the
 * result of its UARP check (scanResults), with the Bluetooth manager the device is looked up in.
 * The connect button connects through handler, the app's firmware GATT session, whose state and
 * received bytes reach this screen through pairingCallback.
 */
public final class BluetoothDeviceViewModel extends ViewModel {
    public BluetoothManager bluetoothManager;
    public MutableLiveData deviceItem;
    public MutableLiveData connectionState;
    public MutableLiveData selectedItem;
    public final MutableLiveData scanResults = new MutableLiveData();
    public final ConnectionController handler = KoinJavaComponent.get(ConnectionController.class);
    public final AccessibilityNodeManager pairingCallback = new AccessibilityNodeManager(0, false);

    public BluetoothDeviceViewModel() {
        pairingCallback.target = this;
    }
}

package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceConnector;

import java.lang.invoke.VarHandle;

/**
 * DeviceConnector.requestProfileProxy's A2DP proxy listener (kind 0). When the device at address
 * (or, with a null address, the connector's target) is connected over A2DP, the bond request is
 * over and the connector follows the connection manager's states, as the profile receiver does on
 * an A2DP connect; otherwise the receivers and the connect timeout carry on.
 */
public final class ProfileRequestListener implements BluetoothProfile.ServiceListener {
    public final int kind;
    public DeviceConnector connector;
    public String address;
    public BluetoothAdapter adapter;

    public ProfileRequestListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        String target = address != null ? address : connector.targetAddress;
        boolean connected = false;
        for (BluetoothDevice device : bluetoothProfile.getConnectedDevices()) {
            connected |= device.getAddress().equals(target);
        }
        adapter.closeProfileProxy(profile, bluetoothProfile);
        if (connected) {
            connector.bondRequested = false;
            if (connector.connectedDevice != null && connector.subscription == null) {
                AdapterHelper subscription = ((ConnectionManager2) connector.connectionManager).getCompat().createHelper();
                DelegatingCallback callback = new DelegatingCallback(1);
                callback.target = connector.profileReceiver;
                VarHandle.storeStoreFence();
                subscription.register(callback);
                connector.subscription = subscription;
            }
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
    }
}

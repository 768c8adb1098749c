package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import com.apple.vienna.v4.application.managers.DeviceConnector;

/**
 * DeviceConnector.connect's A2DP proxy listener for a device that is already bonded: once the
 * proxy is up it is closed again and the connection starts with its third argument true (bonded).
 */
public final class ProfileProxyListener implements BluetoothProfile.ServiceListener {
    public DeviceConnector connector;
    public BluetoothAdapter adapter;
    /** connect's second argument, passed on to startConnection. */
    public boolean proxy;

    @Override
    public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        adapter.closeProfileProxy(profile, bluetoothProfile);
        connector.startConnection(adapter, proxy, true);
    }

    @Override
    public void onServiceDisconnected(int profile) {
    }
}

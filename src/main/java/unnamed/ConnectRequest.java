package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.vienna.v4.application.managers.DeviceConnector;
import kotlin.jvm.functions.Function1;

/**
 * DeviceConnector.requestConnect's request, answered with the device's A2DP state (a
 * CollectedItem from ConnectScheduler, through UiEventHandler kind 0). A connected device goes on
 * to the profile proxy; otherwise an unbonded device is asked to bond, and the receivers and the
 * connect timeout DeviceConnector registered take it from there.
 */
public final class ConnectRequest implements Function1 {
    public DeviceConnector connector;
    public BluetoothDevice device;
    public boolean useProxy;
    /** When the request was built (System.currentTimeMillis). */
    public long startTime;

    @Override
    public Object invoke(Object value) {
        CollectedItem item = (CollectedItem) value;
        // 2 is BluetoothProfile.STATE_CONNECTED, 12 BluetoothDevice.BOND_BONDED.
        if (item.state == 2) {
            connector.requestProfileProxy(connector.application, device.getAddress());
        } else if (useProxy) {
            connector.listenForProfile();
        } else if (device.getBondState() != 12) {
            device.createBond();
        }
        return null;
    }
}

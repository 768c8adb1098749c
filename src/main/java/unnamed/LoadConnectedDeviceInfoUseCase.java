/*
 * Builds an ActionEvent from the device the connection manager singleton reports as connected.
 * Each execute call reads that device afresh, so the record describes whatever is connected at the
 * time of the call.
 */
package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

/** The connected device as a fake-device record; throws IllegalArgumentException when none is connected. */
public final class LoadConnectedDeviceInfoUseCase {
    public final ConnectionManager2 connectionManager;

    public LoadConnectedDeviceInfoUseCase(Context context) {
        this.connectionManager = (ConnectionManager2) ConnectionManager.getInstance(context);
    }

    public ActionEvent execute() {
        BeatsDeviceApi device = connectionManager.getConnectedDevice();
        // Callers must catch this when nothing is connected, because there is no empty or default
        // result.
        if (device == null) {
            throw new IllegalArgumentException("No connected device");
        }
        // A null friendly firmware version is replaced by a fixed fallback string, so that
        // argument is never null.
        String firmwareVersion = device.getFirmwareVersionFriendly();
        // The seventh and eighth arguments are always null and -1, whatever device is connected.
        return new ActionEvent(device.getBluetoothAddress(), device.getProductId(), device.getDeviceName(), device.getDeviceColor(),
                firmwareVersion != null ? firmwareVersion : "7.0.2", device.isConnected(), null, -1, device.getType(),
                device.getBatteryLevel(), device.getProductName());
    }
}

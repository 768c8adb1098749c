/*
 * Receives the result of a pairing attempt for a ConnectionManager2: on failure it clears the
 * connecting flag and retries with the queued devices, and on success it names the device from the
 * catalog, logs a paired event, swaps the attached device and tells the transfer listener.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.util.Objects;

import kotlin.collections.ArrayDeque;

public final class PairingListener implements PairingCallback {

    public ConnectionManager2 connectionManager;
    public BeatsBase.AdapterType deviceType;
    public ArrayDeque pendingDevices;
    public BluetoothDevice bluetoothDevice;

    @Override
    public final void onConnectionFailed(BluetoothConnectionError error, String message) {
        ConnectionManager2 manager = connectionManager;
        Objects.toString(deviceType);
        manager.connecting = false;
        // A retry happens only while devices are still queued; an empty queue ends the attempt.
        if (!pendingDevices.isEmpty()) {
            manager.connectDevice(bluetoothDevice, pendingDevices);
        }
    }

    @Override
    public final void onConnected(BeatsDeviceApi device) {
        device.getClass();
        ConnectionManager2 connMgr = connectionManager;
        TransferCallbacks transferListener = connMgr.listener;
        connMgr.connecting = false;

        DeviceCatalog catalog = DeviceCatalog.create(connMgr.context);
        Product productInfo = catalog.getProduct(device.getProductId());
        // The product name is set only when the catalog knows the product id.
        if (productInfo != null) {
            device.setProductName(productInfo.getName());
        }

        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.category = ViennaAnalytics.Category.ACTION;
        builder.eventName = ViennaAnalytics.Feature.ACCESSORY;
        builder.setValue(ViennaAnalytics.State.PAIRED);
        builder.origin = ViennaAnalytics.Origin.SYSTEM;
        builder.withDevice(device).send();

        BeatsDeviceApi existingDevice = connMgr.getConnectedDevice();
        BeatsDevice bDevice = null;
        bDevice = existingDevice instanceof BeatsDevice bd ? bd : null;
        // The previously connected device is detached before the new one is attached with the
        // manager's listener.
        if (bDevice != null) {
            bDevice.detach();
        }

        bDevice = device instanceof BeatsDevice bd ? bd : null;
        if (bDevice != null) {
            bDevice.attach(transferListener);
        }

        // The listener hears of the connection last, after naming, analytics and attachment are
        // done.
        transferListener.onConnected(device);
    }
}

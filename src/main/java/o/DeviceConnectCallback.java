/*
 * Links the connect queue to the firmware update manager: a successful connect tells the manager's
 * downloader the update has started and sends the firmware, while every other status goes to the
 * transfer callback as an error.
 */
package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;
import com.apple.bondlibrary.bondscanner.BeatsBondDeviceConnectQueue;

/**
 * Once the device is connected its firmware file is sent; any other connect result is a transfer
 * error.
 */
public final class DeviceConnectCallback implements BeatsBondDeviceConnectQueue.ConnectAttemptListener {
    private final FirmwareUpdateManager manager;
    private final Device device;
    private final TransferCallback transferCallback;

    public DeviceConnectCallback(FirmwareUpdateManager manager, Device device, TransferCallback transferCallback) {
        this.manager = manager;
        this.device = device;
        this.transferCallback = transferCallback;
    }

    @Override
    public void onConnectAttemptResult(BeatsBondDeviceConnectQueue.ConnectAttemptStatus status, Device device, boolean flag) {
        if (status == BeatsBondDeviceConnectQueue.ConnectAttemptStatus.SUCCESS) {
            // The downloader may be absent; the transfer goes ahead regardless.
            if (FirmwareUpdateManager.getDownloader(manager) != null) {
                FirmwareUpdateManager.getDownloader(manager).onStart();
            }
            // Sends to the device given at construction, not the one passed in the result.
            FirmwareUpdateManager.transferFirmware(manager, this.device, transferCallback);
        } else {
            transferCallback.onTransferError();
        }
    }
}

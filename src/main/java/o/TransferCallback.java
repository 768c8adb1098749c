/*
 * Receives one device's firmware-transfer events and relays them into FirmwareUpdateManager
 * through its static accessors. Progress is scaled into the overall update progress for the
 * TRANSFER stage and goes to the manager's downloader only while one is attached. Completion and
 * error both clear the manager's active device first. After that, completion reports full progress
 * for the MANIFEST stage, while error passes the device to the failure listener.
 */
package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;

import internal.BaseDevice;

/**
 * Follows one device's firmware transfer: progress goes to the downloader, the end frees the
 * manager for the next transfer, and an error is reported as a transfer failure.
 */
public final class TransferCallback implements BaseDevice.TransferListener {
    private final FirmwareUpdateManager manager;
    private final FirmwareUpdateManager.TransferFailureListener failureListener;
    /**
     * The device handed to the failure listener when the transfer fails.
     */
    private final Device device;

    public TransferCallback(FirmwareUpdateManager manager, FirmwareUpdateManager.TransferFailureListener failureListener, Device device) {
        this.manager = manager;
        this.failureListener = failureListener;
        this.device = device;
    }

    /**
     * Nothing is kept per transfer here, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }

    @Override
    public void onProgress(float percent) {
        // With no downloader attached, progress is dropped.
        if (FirmwareUpdateManager.getDownloader(manager) != null) {
            FirmwareUpdateManager.getDownloader(manager).onProgress(
                    FirmwareUpdateManager.progressForState(FirmwareUpdateManager.UpdateFirmwareListener.UpdateFirmwareState.TRANSFER, percent));
        }
    }

    @Override
    public void onTransferComplete() {
        FirmwareUpdateManager.clearActiveDevice(manager);
        if (FirmwareUpdateManager.getDownloader(manager) != null) {
            FirmwareUpdateManager.getDownloader(manager).onProgress(
                    FirmwareUpdateManager.progressForState(FirmwareUpdateManager.UpdateFirmwareListener.UpdateFirmwareState.MANIFEST, 100.0f));
        }
    }

    @Override
    public void onTransferError() {
        // The active device is cleared before the listener runs, so the listener already sees the
        // manager without an active device.
        FirmwareUpdateManager.clearActiveDevice(manager);
        failureListener.onTransferFailed(device);
    }
}

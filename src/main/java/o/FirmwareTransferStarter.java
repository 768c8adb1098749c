package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;

/**
 * Starts the transfer of a downloaded firmware file: the file is recorded for the device, which is
 * then connected and sent the file.
 */
public final class FirmwareTransferStarter {
    public final FirmwareUpdateManager manager;

    public FirmwareTransferStarter(FirmwareUpdateManager manager) {
        this.manager = manager;
    }

    public void start(Device device, FirmwareInfo firmwareInfo, String fileName) {
        manager.firmwareFiles.put(device.getSerialNumber(), firmwareInfo);
        FirmwareUpdateManager.checkForUpdate(manager, new FirmwareUpdateManager.TransferFailureListener(this), device);
    }
}

package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;

/** Starts the upgrade of a pending device with the firmware recorded for it; run on its own thread. */
public final class TransferRunnable implements Runnable {
    private final FirmwareUpdateManager manager;
    private final Device device;

    public TransferRunnable(FirmwareUpdateManager manager, Device device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void run() {
        FirmwareUpdateManager.startUpgrade(manager, device, manager.firmwareFiles.get(device.getSerialNumber()));
    }
}

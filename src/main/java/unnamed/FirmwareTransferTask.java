package unnamed;

import com.apple.beats.BeatsController;
import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * Sends a device's firmware file once its GATT link is ready (BeatsDevice.transferFirmware over
 * GATT): the device's controller gets the file with the given type, as a UARP file.
 */
public final class FirmwareTransferTask implements Runnable {
    private final BeatsDevice device;
    private final String filePath;
    private final int type;

    public FirmwareTransferTask(BeatsDevice device, String filePath, int type) {
        this.device = device;
        this.filePath = filePath;
        this.type = type;
    }

    @Override
    public void run() {
        BeatsController controller = device.controller;
        if (controller != null) {
            controller.sendFile(filePath, type, true);
        }
    }
}

package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hears the firmware download of one device: the file is kept under the app's files, in the
 * device's firmware folder (beats-resources/<serial>/firmware/<name>), where the transfer finds
 * it; then the device is checked for an unattended update. A failed download keeps nothing, so
 * the next check downloads again.
 */
public final class FirmwareDownloadListener implements DownloadListener {
    public FirmwareUpdateManager manager;
    public BeatsDeviceApi device;

    @Override
    public void onStarted() {
    }

    @Override
    public void onCompleted(ByteArrayInputStream stream, String name) {
        File folder = new File(manager.appContext.getFilesDir(), FirmwareUpdateManager.getFirmwareDir(device.getSerialNumber()));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            stream.transferTo(out);
        } catch (IOException e) {
            e.getMessage();
            new File(folder, name).delete();
            return;
        }
        manager.checkUnattendedEligibility(device);
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onCancelled() {
    }
}

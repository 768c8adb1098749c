package o;

import com.apple.bnd.managers.FirmwareUpdateManager;
import com.apple.bondlibrary.Device;

/**
 * End of a firmware download: a fetched file goes on to the transfer; a failed one ends the update
 * and is reported to the downloader.
 */
public final class FetchCallback {
    private final FirmwareUpdateManager manager;
    private final FirmwareTransferStarter starter;

    public FetchCallback(FirmwareUpdateManager manager, FirmwareTransferStarter starter) {
        this.manager = manager;
        this.starter = starter;
    }

    public void onFetched(Device device, FirmwareInfo firmwareInfo, String fileName) {
        firmwareInfo.downloaded = true;
        starter.start(device, firmwareInfo, fileName);
    }

    public void onFetchFailed(Device device) {
        FirmwareUpdateManager.clearActiveDevice(manager);
        if (FirmwareUpdateManager.getDownloader(manager) != null) {
            FirmwareUpdateManager.getDownloader(manager).onFailure(FirmwareUpdateManager.UpdateFirmwareListener.UpdateFirmwareState.DOWNLOAD,
                    FirmwareUpdateManager.UpdateFirmwareError.NO_FILE_DOWNLOADED);
        }
    }
}

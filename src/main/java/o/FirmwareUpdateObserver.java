package o;

import com.apple.bnd.managers.FirmwareUpdateManager;

/** Watches a firmware update's start, progress and failure. */
public interface FirmwareUpdateObserver extends FirmwareUpdateManager.UpdateFirmwareListener {
}

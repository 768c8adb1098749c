package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Hears the firmware check of one device from the queue: a device with an update joins the
 * collected list, then the queue goes on with its next device whatever the answer. The three
 * answers hand on to refreshDevice, onRefreshRequested and onDismiss, the names the settings
 * screen's own check (ScreenHolder kind 24) overrides.
 */
public class FirmwareCheckCallback {
    public FirmwareUpdateManager manager;
    public ArrayList<BeatsDeviceApi> updatedDevices;
    public BeatsDeviceApi device;
    public ArrayDeque<BeatsDeviceApi> queue;
    public UpdateWorkerHandler handler;

    public void onUpdateAvailable() {
        refreshDevice();
    }

    public void onUpToDate(boolean friendlyVersionChanged) {
        onRefreshRequested(friendlyVersionChanged);
    }

    public void onCheckFailed() {
        onDismiss();
    }

    public void refreshDevice() {
        updatedDevices.add(device);
        manager.processDeviceQueue(queue, updatedDevices, handler);
    }

    public void onRefreshRequested(boolean friendlyVersionChanged) {
        manager.processDeviceQueue(queue, updatedDevices, handler);
    }

    public void onDismiss() {
        manager.processDeviceQueue(queue, updatedDevices, handler);
    }
}

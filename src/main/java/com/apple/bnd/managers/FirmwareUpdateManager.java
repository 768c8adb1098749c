/*
 * Coordinates firmware updates and allows one active update at a time. startUpgrade claims the
 * single activeDevice slot under deviceLock. If the .dfu file named from product id and file
 * version already exists in the app files directory, it starts a FirmwareTransferStarter at once;
 * otherwise it asks FirmwareFetcher to fetch the file first. Devices can also be queued by serial
 * in pendingSerials under setLock. tryStartTransfer and startDeferredTransfer remove a device from
 * that queue and run a TransferRunnable on a new thread. Static accessors taking the manager
 * expose its private fields to other classes, and progressForState maps per-stage progress onto
 * one 0 to 100 scale.
 */
package com.apple.bnd.managers;

import android.content.Context;
import android.content.Intent;

import com.apple.bondlibrary.Device;
import com.apple.btpclient.buff.BuffResult;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;

import o.AnalyticsEvents;
import o.AnalyticsTracker;
import o.AppContext;
import o.AudioCueListener;
import o.DeviceConnectCallback;
import internal.DeviceManager;
import o.FetchCallback;
import o.FirmwareFetcher;
import o.FirmwareInfo;
import o.FirmwareTransferStarter;
import o.FirmwareUpdateObserver;
import o.TransferCallback;
import o.TransferRunnable;

public class FirmwareUpdateManager {
    private static FirmwareUpdateManager instance;
    private static final String TAG = FirmwareUpdateManager.class.getSimpleName();
    /**
     * Guards activeDevice and pendingDevice; each hold only covers a check or an assignment.
     */
    public final Object deviceLock;
    /**
     * Guards pendingSerials for every add, remove and contains in this class.
     */
    public final Object setLock;
    /**
     * Non-null while an update owns the slot. startUpgrade sets it only when it is empty;
     * clearActiveDevice and cancelActiveTransfer set it back to null.
     */
    private Device activeDevice;
    public FirmwareFetcher transferHelper;
    private Context context;
    public Device pendingDevice;
    public HashSet<String> pendingSerials;
    /**
     * Keyed by device serial number; checkForUpdate and transferFirmware look up the firmware for
     * a device here.
     */
    public Hashtable<String, FirmwareInfo> firmwareFiles;
    private DeviceManager deviceManager;
    public FirmwareUpdateObserver downloader;

    public static final class TransferFailureListener {
        public FirmwareTransferStarter owner;

        /**
         * Sends a local broadcast whose action contains the device serial, so receivers are told
         * per device. It then reports a TRANSFER stage failure with UNKNOWN to the observer, if
         * one is set.
         */
        public final void onTransferFailed(Device device) {
            FirmwareUpdateManager.getTag();
            Intent intent = new Intent(String.format("intent_dfu_transfer_failed_%s", device.getSerialNumber()));
            LocalBroadcastManager.getInstance(FirmwareUpdateManager.getContext(this.owner.manager)).sendBroadcast(intent);
            if (FirmwareUpdateManager.getDownloader(this.owner.manager) != null) {
                FirmwareUpdateManager.getDownloader(this.owner.manager)
                        .onFailure(UpdateFirmwareListener.UpdateFirmwareState.TRANSFER, UpdateFirmwareError.UNKNOWN);
            }
        }

        public TransferFailureListener(FirmwareTransferStarter starter) {
            this.owner = starter;
        }
    }

    public interface UpdateFirmwareListener {
        public enum UpdateFirmwareState {
            DOWNLOAD,
            TRANSFER,
            MANIFEST
        }

        void onFailure(UpdateFirmwareState updateFirmwareState, UpdateFirmwareError updateFirmwareError);

        void onProgress(float f);

        void onStart();
    }

    public enum UpdateFirmwareError {
        UNKNOWN,
        NO_FILE_DOWNLOADED,
        UPDATE_ALREADY_IN_PROGRESS
    }

    public static DeviceManager getDeviceManager(FirmwareUpdateManager firmwareUpdateManager) {
        return firmwareUpdateManager.deviceManager;
    }

    public static Hashtable getFirmwareFiles(FirmwareUpdateManager firmwareUpdateManager) {
        return firmwareUpdateManager.firmwareFiles;
    }

    public static void checkForUpdate(FirmwareUpdateManager firmwareUpdateManager, TransferFailureListener listener, Device baseDevice) {
        // Without an entry for this serial there is nothing to send, so the failure path runs at
        // once instead of connecting.
        if (firmwareUpdateManager.firmwareFiles.containsKey(baseDevice.getSerialNumber())) {
            TransferCallback transferCallback = new TransferCallback(firmwareUpdateManager, listener, baseDevice);
            // Connects without starting the transfer here; the transfer callback is handed to
            // DeviceConnectCallback together with the device.
            firmwareUpdateManager.deviceManager.connect(baseDevice, false, new DeviceConnectCallback(firmwareUpdateManager, baseDevice, transferCallback));
            return;
        }
        baseDevice.getName();
        listener.onTransferFailed(baseDevice);
    }

    public static void addPendingDevice(FirmwareUpdateManager firmwareUpdateManager, Device baseDevice) {
        synchronized (firmwareUpdateManager.setLock) {
            firmwareUpdateManager.pendingSerials.add(baseDevice.getSerialNumber());
        }
    }

    public static void startUpgrade(FirmwareUpdateManager firmwareUpdateManager, Device baseDevice, FirmwareInfo firmwareFile) {
        // Called before the slot check, so it happens even when another update already holds the
        // slot.
        baseDevice.assignPlaybackState(false);
        boolean claimed;
        // The check and the claim share one synchronized block, so two callers cannot both see an
        // empty slot. A caller that loses does nothing more and gets no failure callback.
        synchronized (firmwareUpdateManager.deviceLock) {
            claimed = firmwareUpdateManager.activeDevice == null;
            if (claimed) {
                firmwareUpdateManager.activeDevice = baseDevice;
            }
        }
        if (claimed) {
            baseDevice.setUpgradeStarted(firmwareFile.targetVersion);
            if (baseDevice.isOptedIntoAnalytics()) {
                AnalyticsTracker.getInstance(AppContext.get()).track(AnalyticsEvents.upgradeStarted(baseDevice));
            }
            FirmwareTransferStarter transferStarter = new FirmwareTransferStarter(firmwareUpdateManager);
            String firmwareFileName = buildFirmwareFileName(baseDevice, firmwareFile);
            if (firmwareUpdateManager.firmwareFileExists(firmwareFileName)) {
                // The file is already local, so the info is marked downloaded and the transfer
                // starts at once. Otherwise the fetcher gets a FetchCallback holding the same
                // transfer starter.
                firmwareFile.downloaded = true;
                transferStarter.start(baseDevice, firmwareFile, firmwareFileName);
                return;
            }
            FetchCallback fetchCallback = new FetchCallback(firmwareUpdateManager, transferStarter);
            firmwareUpdateManager.transferHelper.fetch(fetchCallback, baseDevice, firmwareFile, firmwareFileName);
        }
    }

    public static void transferFirmware(FirmwareUpdateManager firmwareUpdateManager, Device baseDevice, TransferCallback transferCallback) {
        // The name has to match the one startUpgrade used, which holds because both build it with
        // buildFirmwareFileName from the same product id and file version.
        String buildFirmwareFileName = buildFirmwareFileName(baseDevice, firmwareUpdateManager.firmwareFiles.get(baseDevice.getSerialNumber()));
        if (firmwareUpdateManager.firmwareFileExists(buildFirmwareFileName)) {
            // Hands the device the absolute path inside the app files directory, along with the
            // callback.
            baseDevice.transferFirmware(firmwareUpdateManager.context,
                    new File(firmwareUpdateManager.context.getFilesDir().getPath(), buildFirmwareFileName).getAbsolutePath().toString(), 1, transferCallback);
            return;
        }
        BuffResult result = BuffResult.BUFF_RESULT_ERROR_FILE;
        // A missing local file is reported through the same callback the device transfer uses.
        transferCallback.onTransferError();
    }

    public static Context getContext(FirmwareUpdateManager firmwareUpdateManager) {
        return firmwareUpdateManager.context;
    }

    /**
     * The serial is removed under setLock before the thread starts, so isPending is already false
     * while the transfer runs.
     */
    public static void startDeferredTransfer(FirmwareUpdateManager firmwareUpdateManager, Device baseDevice) {
        synchronized (firmwareUpdateManager.setLock) {
            firmwareUpdateManager.pendingSerials.remove(baseDevice.getSerialNumber());
        }
        new Thread(new TransferRunnable(firmwareUpdateManager, baseDevice)).start();
    }

    public static FirmwareUpdateObserver getDownloader(FirmwareUpdateManager firmwareUpdateManager) {
        return firmwareUpdateManager.downloader;
    }

    public static String getTag() {
        return TAG;
    }

    public static void clearActiveDevice(FirmwareUpdateManager firmwareUpdateManager) {
        synchronized (firmwareUpdateManager.deviceLock) {
            firmwareUpdateManager.activeDevice = null;
        }
    }

    public static Device getActiveDevice(FirmwareUpdateManager firmwareUpdateManager) {
        return firmwareUpdateManager.activeDevice;
    }

    public static FirmwareUpdateManager getInstance(Context context) {
        // Created lazily; later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new FirmwareUpdateManager(context);
        }
        return instance;
    }

    private FirmwareUpdateManager(Context context) {
        this.deviceLock = new Object();
        this.setLock = new Object();
        this.activeDevice = null;
        this.pendingDevice = null;
        this.context = context;
        this.pendingSerials = new HashSet<>();
        this.firmwareFiles = new Hashtable<>();
        this.transferHelper = new FirmwareFetcher(this.context);
        this.deviceManager = DeviceManager.getInstance(context);
    }

    public final boolean isTransferInProgress() {
        boolean z;
        synchronized (this.deviceLock) {
            z = this.activeDevice != null;
        }
        return z;
    }

    public final boolean isActiveDevice(Device baseDevice) {
        boolean z;
        synchronized (this.deviceLock) {
            // Compares by serial number rather than by reference, so a different Device object
            // with the same serial still matches.
            z = this.activeDevice != null && this.activeDevice.getSerialNumber().equals(baseDevice.getSerialNumber());
        }
        return z;
    }

    /**
     * The transfer is cancelled before the slot is cleared. The inner synchronized block is on the
     * same object, and Java monitors are reentrant, so the nesting does not block.
     */
    public final void cancelActiveTransfer() {
        synchronized (this.deviceLock) {
            if (this.activeDevice != null) {
                this.activeDevice.cancelTransfer();
                synchronized (this.deviceLock) {
                    this.activeDevice = null;
                }
            }
        }
    }

    public final boolean isPendingUpdate() {
        boolean z;
        synchronized (this.deviceLock) {
            z = this.pendingDevice != null;
        }
        return z;
    }

    public final boolean isPending(Device baseDevice) {
        boolean contains;
        synchronized (this.setLock) {
            contains = this.pendingSerials.contains(baseDevice.getSerialNumber());
        }
        return contains;
    }

    private static String buildFirmwareFileName(Device baseDevice, FirmwareInfo firmwareFile) {
        // Combines product id and file version; for example, product id 17 and file version 2 give
        // 17_2.dfu.
        return baseDevice.getProductId() + "_" + firmwareFile.fileVersion + ".dfu";
    }

    /**
     * Checks only that the file exists in the app's internal files directory, not its size or
     * content.
     */
    private boolean firmwareFileExists(String firmwareFileName) {
        boolean exists;
        File file = new File(this.context.getFilesDir().getPath(), firmwareFileName);
        file.getAbsolutePath();
        exists = file.exists();
        file.getAbsolutePath();
        return exists;
    }

    public final boolean tryStartTransfer(Device baseDevice) {
        // Acts only on a queued, available device. If the audio cue is already enabled, the serial
        // is dequeued and the transfer starts on a new thread. Otherwise an AudioCueListener is
        // attached first and the cue is then enabled, while the serial stays in pendingSerials.
        // Both paths return true.
        if (isPending(baseDevice) && baseDevice.isAvailable()) {
            if (baseDevice.isAudioCueEnabled()) {
                synchronized (this.setLock) {
                    this.pendingSerials.remove(baseDevice.getSerialNumber());
                }
                new Thread(new TransferRunnable(this, baseDevice)).start();
                return true;
            }
            baseDevice.addBeatsDeviceListener(new AudioCueListener(this, baseDevice));
            baseDevice.assignAudioCueEnabled(true);
            return true;
        }
        isPending(baseDevice);
        baseDevice.isAvailable();
        return false;
    }

    public static float progressForState(UpdateFirmwareListener.UpdateFirmwareState updateFirmwareState, float stateProgress) {
        switch (updateFirmwareState) {
            case TRANSFER:
                // Download fills 0 to 5 and transfer fills 5 to 100, each truncated to a whole
                // number before the shift. For example, transfer at 50 gives (int)47.5 = 47, plus
                // 5 = 52, and download at 50 gives (int)2.5 = 2.
                return ((float) ((int) ((stateProgress / 100.0f) * 95.0f))) + 5.0f;
            case DOWNLOAD:
                return (float) ((int) ((stateProgress / 100.0f) * 5.0f));
            case MANIFEST:
                return 100.0f;
            default:
                return 0.0f;
        }
    }
}

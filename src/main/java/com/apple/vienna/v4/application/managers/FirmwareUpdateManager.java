package com.apple.vienna.v4.application.managers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.general.worker.FirmwareTransferWorker;
import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.network.request.ProductFirmwareInfo;
import com.apple.vienna.v4.interaction.system.services.FirmwareDownloaderJobIntentService;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import com.google.gson.Gson;

import java.io.File;
import java.lang.invoke.VarHandle;
import java.security.InvalidParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import org.koin.java.KoinJavaComponent;

import unnamed.EligibilityLogger;
import unnamed.StateListener;
import unnamed.BatteryInfo;
import unnamed.TransferCallbacks;
import unnamed.AppFlags;
import unnamed.FirmwareDownloader;
import unnamed.ConnectionManagerHandle;
import unnamed.InvalidDataException;
import unnamed.ApSecurityInfo;
import unnamed.AddDeviceConsumer;
import unnamed.DownloadResultReceiver;
import unnamed.DeviceUpdateManager;
import unnamed.UpdateStateTask;
import unnamed.BatteryState;
import unnamed.PairingController;
import unnamed.ConnectionController;
import unnamed.FirmwareCheckCallback;
import unnamed.DevicePropertyRepository;
import unnamed.BatteryStatusHolder;
import unnamed.AppForegroundState;
import unnamed.DebugFlags;
import unnamed.UpdateWorkerHandler;
import unnamed.AppContainer;
import unnamed.FirmwareFileException;
import unnamed.ContextualDelegate;
import unnamed.ViennaApi;
import unnamed.ActivityBinding;
import unnamed.MultiRoleHolder;
import unnamed.ListeningMode2;
import unnamed.BondDeviceInfo;
import unnamed.FirmwareDownloadListener;
import unnamed.CompanionDeviceRegistry;
import unnamed.AppState;

/**
 * Manages firmware updates for connected devices: checking for updates, downloading firmware files and
 * transferring them to the device. Transfers are scheduled using the Android WorkManager.
 */
public final class FirmwareUpdateManager {
    @NonNull
    private static final String FIRMWARE_FILE_EXT_ACSW = ".acsw";
    @NonNull
    private static final String FIRMWARE_FILE_EXT_BIN = ".bin";
    @NonNull
    private static final String FIRMWARE_FILE_EXT_UARP = ".uarp";
    @NonNull
    private static final String FIRMWARE_FILE_EXT_DFU = ".dfu";

    @NonNull
    private static final String LOG_TAG = "vienna_" + FirmwareUpdateManager.class.getSimpleName();


    // Contains list of devices and associated firmware information that have new update available
    public HashMap<String, Firmware> firmwareBySerial;

    // Instance of the singleton class
    public static FirmwareUpdateManager instance;

    public Lazy connectionManagerLazy;

    public Lazy jobRegistryLazy;

    public TransferCallbacks publishedRef;

    public Object lock;

    // Transfer's progress in % to be used to update any UI elements
    public int progress;

    // Flag indicating whether firmware upload is in progress
    public boolean transferInProgress;

    // Current progress listener
    @Nullable
    public StateListener progressListener;

    // Application context
    public Context appContext;

    @Nullable
    public ActivityBinding transferController;

    /**
     * Gets this singleton class instance.
     */
    public static synchronized FirmwareUpdateManager getInstance(final Context context) {
        // Lazy singleton: the first call builds and fills a local instance and only then publishes
        // it, so later callers get the same object and ignore their own context.
        if (instance == null) {
            final Context appContext = context.getApplicationContext();
            @NonNull FirmwareUpdateManager local = new FirmwareUpdateManager();
            local.lock = new Object();
            local.progress = 0;
            local.transferInProgress = false;

            local.connectionManagerLazy = KoinJavaComponent.inject(ConnectionController.class);
            local.jobRegistryLazy = KoinJavaComponent.inject(DeviceUpdateManager.class);

            TransferCallbacks transferCallbacks = new TransferCallbacks(8);
            transferCallbacks.target = local;
            // The target is written before this fence and publishedRef after it, so anyone reading
            // publishedRef sees the callbacks already bound to this manager.
            VarHandle.storeStoreFence();
            local.publishedRef = transferCallbacks;
            local.appContext = appContext;

            // Restore the firmware information saved on disk
            HashMap<String, Firmware> savedDevices = AppContainer.getInstance(appContext).loadFirmwareUpdates();
            // A null or empty saved map yields a new empty map. A non-empty one is copied, so
            // later puts and removes on firmwareBySerial do not change the loaded map itself.
            if (savedDevices != null && savedDevices.size() > 0) {
                // Copy to FirmwareUpdateManager map
                local.firmwareBySerial = new HashMap<>(savedDevices);
            } else {
                local.firmwareBySerial = new HashMap<>();
            }

            new FirmwareUpdateHelper(appContext);

            // The fence orders every field write above before the store to instance, so a thread
            // that sees instance also sees its lock, lazies, callbacks and map.
            VarHandle.storeStoreFence();
            instance = local;
        }
        return instance;
    }

    /** The settings screen's check of its device: the answer goes to callback. */
    public void checkForUpdate(BeatsDeviceApi device, FirmwareCheckCallback callback) {
        fetchDeviceConnection(device, callback);
    }

    public void fetchDeviceConnection(final BeatsDeviceApi device, FirmwareCheckCallback callback) {
        if (device != null) {
            // BTP devices are looked up by bond info, which also carries the UBID. All other types
            // use product firmware info, and B2P also sets its current version.
            if (device.getType() == BeatsBase.AdapterType.BTP) {
                final BondDeviceInfo bondDeviceInfo = new BondDeviceInfo(device.getSerialNumber(), device.getProductId(), device.getDeviceColor(), device.getFirmwareVersion(), device.getUbid(), device.getFuse());
                ContextualDelegate delegate = ContextualDelegate.getOrCreateInstance();
                DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback();
                deviceInfoCallback.deviceHolder = this;
                deviceInfoCallback.device = device;
                deviceInfoCallback.callback = callback;
                // The callback fields are written before the fence, so the thread that later runs
                // the network callback sees them set.
                VarHandle.storeStoreFence();
                ((ViennaApi) delegate.target).getBondDeviceConnected(Locale.getDefault().getLanguage(), bondDeviceInfo).enqueue(ContextualDelegate.createWithCallback(deviceInfoCallback));
            } else {
                final ProductFirmwareInfo productFirmwareInfo = new ProductFirmwareInfo(device.getProductId(), device.getDeviceColor(), device.getSerialNumber(), device.getFirmwareVersion(), device.getFuse());
                if (device.getType() == BeatsBase.AdapterType.B2P) {
                    productFirmwareInfo.setFirmwareVersionLong(device.getFirmwareVersion());
                }
                ContextualDelegate delegate = ContextualDelegate.getOrCreateInstance();
                DeviceInfoCallback deviceInfoCallback = new DeviceInfoCallback();
                deviceInfoCallback.deviceHolder = this;
                deviceInfoCallback.device = device;
                deviceInfoCallback.callback = callback;
                VarHandle.storeStoreFence();
                ((ViennaApi) delegate.target).getDeviceConnected(Locale.getDefault().getLanguage(), productFirmwareInfo).enqueue(ContextualDelegate.createWithCallback(deviceInfoCallback));
            }
        }
    }

    /**
     * Check the queue of devices for firmware update, and initiate the process for each one by performing a check
     * before moving on to the next one.
     *
     * @param deviceQueue   Queue of devices to check for updates
     * @param updatedDevice List of devices collected for update
     * @param updateWorker  Handler holding the {@link InfoUpdateWorker} that started the check
     */
    public void processDeviceQueue(@NonNull final ArrayDeque<BeatsDeviceApi> deviceQueue, @NonNull final ArrayList<BeatsDeviceApi> updatedDevice, final UpdateWorkerHandler updateWorker) {
        // One device is taken per call. The callback receives the remaining queue and the
        // collected list, so processing goes on from the callback and not from a loop here.
        if (!deviceQueue.isEmpty()) {
            BeatsDeviceApi device = deviceQueue.poll();
            FirmwareCheckCallback localPublishedRef = new FirmwareCheckCallback();
            localPublishedRef.manager = this;
            localPublishedRef.updatedDevices = updatedDevice;
            localPublishedRef.device = device;
            localPublishedRef.queue = deviceQueue;
            localPublishedRef.handler = updateWorker;
            VarHandle.storeStoreFence();
            this.fetchDeviceConnection(device, localPublishedRef);
        } else {
            // Count down the worker's latch
            InfoUpdateWorker worker = updateWorker.worker;
            // The latch is counted down whether or not any device was collected.
            worker.latch.countDown();

            // Check the collected devices for firmware downloads
            FirmwareUpdateManager firmwareUpdateManager = FirmwareUpdateManager.getInstance(worker.getApplicationContext());
            // This also runs on an empty list, in which case it does nothing.
            firmwareUpdateManager.checkDevicesForUpdate(updatedDevice);
        }
    }

    /**
     * Download all the new firmware files for the list of devices.
     *
     * @param devices List of devices
     */
    public void checkDevicesForUpdate(@NonNull final List<BeatsDeviceApi> devices) {
        final Context context = this.appContext;
        Objects.toString(devices);

        // Check if device firmware update needs to downloaded
        for (BeatsDeviceApi device : devices) {
            // Only devices without downloaded firmware get a download. Already downloaded devices
            // with update status 1 just get the check time stamped.
            if (!device.isFirmwareDownloaded()) {
                Firmware firmware = FirmwareUpdateManager.getInstance(context).getFirmware(device);
                if (firmware != null) {
                    // Identified firmware is requested with the device's identification data. If
                    // the device returns none, nothing is requested and the device is skipped for
                    // this pass.
                    if (firmware.isPersonalizationRequired()) {
                        // Request the firmware using the device identification
                        FirmwareUpdateManager manager = FirmwareUpdateManager.getInstance(context);
                        ActivityBinding downloadCallback = new ActivityBinding(25);
                        downloadCallback.manager = this;
                        downloadCallback.device = device;
                        VarHandle.storeStoreFence();
                        ApSecurityInfo ticketData = device.getIdentification();
                        if (ticketData != null) {
                            ContextualDelegate delegate = ContextualDelegate.getOrCreateInstance();
                            MultiRoleHolder ticketCallback = new MultiRoleHolder(17);
                            ticketCallback.tertiary = manager;
                            ticketCallback.primary = downloadCallback;
                            ticketCallback.secondary = device;
                            VarHandle.storeStoreFence();
                            ((ViennaApi) delegate.target).generateFirmware(Locale.getDefault().getLanguage(), ticketData).enqueue(ContextualDelegate.createWithCallback(ticketCallback));
                        }
                    } else {
                        downloadFirmware(firmware, device);
                    }
                }
            } else if (device.getUpdateStatus() == 1) {
                // Firmware already downloaded: record the time of this update status check
                if (!AppForegroundState.isForeground && !transferInProgress) {
                    device.setUpdateStatusCheck(new Date().getTime());
                }
            }
        }
    }

    /**
     * Starts the firmware transfer worker, or reports the current progress if a transfer is already running.
     *
     * @param listener progress listener
     */
    public void startTransfer(@Nullable final StateListener listener) {
        // The listener is stored before enqueuing. The unique name with REPLACE means a new
        // request replaces any pending transfer work of that name instead of queuing a second one.
        if (!transferInProgress) {
            progressListener = listener;
            OneTimeWorkRequest transferRequest = new OneTimeWorkRequest.Builder(FirmwareTransferWorker.class).build();
            Context context = this.appContext;
            context.getClass();
            WorkManager workManager = WorkManager.getInstance(context);
            ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.REPLACE;
            existingWorkPolicy.getClass();
            workManager.enqueueUniqueWork("FirmwareTransferWorker", existingWorkPolicy, transferRequest);
        } else {
            // While a transfer runs, a call only swaps the listener and pushes the current
            // percentage to it at once, so the new listener does not wait for the next step.
            progressListener = listener;
            if (transferInProgress && progressListener != null) {
                progressListener.onProgress(progress);
            }
        }
    }

    /**
     * Stops the firmware transfer process and resets the transfer state.
     */
    public void stopFirmwareTransfer() {
        final Context context = this.appContext;
        ((PairingController) connectionManagerLazy.getValue()).reset();

        // Cancel the scheduled transfer work
        if (transferInProgress) {
            transferController.cancel();
            context.getClass();
            WorkManager workManager = WorkManager.getInstance(context);
            // The work is cancelled by the unique work name used in startTransfer.
            workManager.cancelUniqueWork("FirmwareTransferWorker");
            transferInProgress = false;
        }

        // Stop the transfer on the connected device, if any
        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(context);
        BeatsDeviceApi connectedDevice = connectionManager.getConnectedDevice();
        // SingleDevice instances are excluded. Only other connected devices get their update job
        // cancelled, the device transfer stopped and the update state cleared.
        if ((connectedDevice instanceof SingleDevice) == false && connectedDevice != null) {
            cancelUpdate(connectedDevice.getBluetoothAddress());
            connectedDevice.stopTransfer();
            AppState.widgetUpdater.sendUpdateBroadcast(context, connectedDevice.getSerialNumber(), false,
                ListeningMode2.NONE.ordinal());
        }
    }

    /**
     * Cancels the pending update job for the given device.
     *
     * @param key Device Bluetooth address
     */
    public void cancelUpdate(@NonNull final String key) {
        DeviceUpdateManager deviceUpdateManager = (DeviceUpdateManager) jobRegistryLazy.getValue();
        deviceUpdateManager.getClass();
        key.getClass();
        // All job and state changes for the address happen while holding activeJobs, so they do
        // not interleave with other users of that map.
        synchronized (deviceUpdateManager.activeJobs) {
            Job job = deviceUpdateManager.activeJobs.remove(key);
            // State task 2 is launched only if a job existed and the address is not the current
            // one. Task 3 is always launched, and task 4 only for the current address, after its
            // command channel is cleared.
            if (job != null) {
                job.cancel(null);
                if (!Intrinsics.areEqual(((DevicePropertyRepository) deviceUpdateManager.repository).getDeviceAddress(), key)) {
                    BuildersKt.launch(deviceUpdateManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateTask(key, null, 2));
                }
            }
            BuildersKt.launch(deviceUpdateManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateTask(key, null, 3));
            if (Intrinsics.areEqual(((DevicePropertyRepository) deviceUpdateManager.repository).getDeviceAddress(), key)) {
                ((DevicePropertyRepository) deviceUpdateManager.repository).commandChannel.update(null);
                BuildersKt.launch(deviceUpdateManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStateTask(key, null, 4));
            }
        }
    }

    /**
     * Returns the {@link Firmware} to be applied to the device.
     *
     * @param device Current device
     */
    @Nullable
    public Firmware getFirmware(@Nullable final BeatsDeviceApi device) {
        Firmware firmware = null;
        // When AppFlags.fakeFirmware is set, the stored map is skipped and a fake firmware (type 12, version
        // "7.0.2") is returned for any device, even null.
        if (device != null && !AppFlags.fakeFirmware) {
            firmware = firmwareBySerial.get(device.getSerialNumber());
        }
        if (firmware == null && AppFlags.fakeFirmware) {
            // Fake code path. Create fake firmware object to fake firmware transfer when there is no firmware
            firmware = new Firmware(0);
            firmware.setUpdateType(12);
            firmware.setDescription("Fake firmware update");
            firmware.setVersion("7.0.2");
        }
        return firmware;
    }

    /**
     * Saves the Firmware object in memory and disk to be retrieved when performing an update.
     *
     * @param device   Current device
     * @param firmware Firmware to be saved to disk
     */
    public static void saveFirmware(FirmwareUpdateManager manager, @Nullable
    final BeatsDeviceApi device, final Firmware firmware) {
        // Disk and memory are updated under the same lock as clearFirmware, so the two copies
        // change together. A null device makes this a no-op.
        synchronized (manager.lock) {
            if (device != null) {
                AppContainer appContainer = AppContainer.getInstance(manager.appContext);
                String serialNumber = device.getSerialNumber();
                // The disk map is loaded lazily, so it must be loaded before the put. The whole
                // map is then serialised again on each save.
                if (appContainer.firmwareUpdates == null) {
                    appContainer.loadFirmwareUpdates();
                }
                appContainer.firmwareUpdates.put(serialNumber, firmware);
                String json = new Gson().toJson(appContainer.firmwareUpdates);
                appContainer.preferences.edit().putString("key_firmware_updates_request", json).apply();
                manager.firmwareBySerial.put(device.getSerialNumber(), firmware);
            }
        }
    }

    /**
     * Returns whether the device has enough battery for a firmware update.
     *
     * @param device Current device
     */
    public static boolean hasEnoughBattery(@Nullable final BeatsDeviceApi device) {
        if (device == null) {
            return false;
        }
        // Devices with SKIP_BATTERY always pass.
        if (!device.containsFeature(BeatsDevice.Feature.SKIP_BATTERY)) {
            int batteryLevel;
            // For untethered devices the highest known level among left bud, right bud and case is
            // used. For example, left 15, right 40 and an unknown case give 40, which passes.
            if (device.getUntetheredInfo() != null) {
                // Collect the known battery levels of the untethered parts
                BatteryStatusHolder untetheredInfo = device.getUntetheredInfo();
                ArrayList<Integer> levels = new ArrayList<>();
                BatteryInfo leftBud = untetheredInfo.leftBattery;
                // Parts in UNKNOWN state and negative levels are ignored. If nothing is left, the
                // level is 0 and the check fails.
                if (leftBud != null && leftBud.state != BatteryState.UNKNOWN) {
                    byte level = leftBud.level;
                    if (level >= 0) {
                        levels.add(Integer.valueOf(level));
                    }
                }
                BatteryInfo rightBud = untetheredInfo.rightBattery;
                if (rightBud != null && rightBud.state != BatteryState.UNKNOWN) {
                    byte level = rightBud.level;
                    if (level >= 0) {
                        levels.add(Integer.valueOf(level));
                    }
                }
                BatteryInfo chargingCase = untetheredInfo.caseBattery;
                if (chargingCase != null && chargingCase.state != BatteryState.UNKNOWN) {
                    byte level = chargingCase.level;
                    if (level >= 0) {
                        levels.add(Integer.valueOf(level));
                    }
                }
                Integer selectedLevel = CollectionsKt.maxOrNull(levels);
                batteryLevel = selectedLevel != null ? selectedLevel.intValue() : 0;
            } else {
                batteryLevel = device.getBatteryLevel();
            }
            // The level must be strictly above 20, so exactly 20 fails.
            if (batteryLevel <= 20) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the Firmware object to be installed on the device.
     *
     * @param device Current device
     */
    public void clearFirmware(@Nullable final BeatsDeviceApi device) {
        if (device != null) {
            // The firmware is read before it is removed from the map, because its URL is needed
            // below to decide whether to delete the downloaded files.
            Firmware firmware = getFirmware(device);
            synchronized (lock) {
                // Remove firmware information from persistent storage
                AppContainer appContainer = AppContainer.getInstance(appContext);
                String serialNumber = device.getSerialNumber();
                HashMap firmwareUpdates = appContainer.firmwareUpdates;
                // The persisted entry is removed only if the disk map has already been loaded. The
                // memory entry is always removed.
                if (firmwareUpdates != null) {
                    firmwareUpdates.remove(serialNumber);
                    String json = new Gson().toJson(appContainer.firmwareUpdates);
                    appContainer.preferences.edit().putString("key_firmware_updates_request", json).apply();
                }
                // Remove firmware from memory
                firmwareBySerial.remove(device.getSerialNumber());
            }

            if (firmware != null && firmware.getUrl() != null && device.getSerialNumber() != null) {
                // Delete the downloaded firmware files
                String firmwareDir = getFirmwareDir(device.getSerialNumber());
                String targetFolder = appContext.getFilesDir() + File.separator + firmwareDir;
                File gameDir = new File(targetFolder);
                if (gameDir.isDirectory()) {
                    deleteRecursively(gameDir);
                } else {
                    device.getSerialNumber();
                }
            }

            // Remove user friendly string version
            AppContainer appContainer = AppContainer.getInstance(appContext);
            String serialNumber = device.getSerialNumber();
            Map friendlyVersions = appContainer.friendlyVersions;
            // The friendly version is rewritten to preferences only when an entry for this serial
            // existed.
            if (friendlyVersions != null && friendlyVersions.containsKey(serialNumber)) {
                appContainer.friendlyVersions.remove(serialNumber);
                String json = new Gson().toJson(appContainer.friendlyVersions);
                appContainer.preferences.edit().putString("key_firmware_friendly_version", json).apply();
            }
        }
    }

    public static void deleteRecursively(final File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. Delete
        // results are not checked.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        if (file.delete()) {
            file.getAbsolutePath();
        }
    }

    /**
     * Retrieves the file to be transferred to the device.
     *
     * @param serialNumber Unique identifier
     * @return String representing full path and filename
     */
    public String findFirmwareFile(@NonNull final String serialNumber) throws InvalidDataException, FirmwareFileException {
        // A null or empty serial throws InvalidDataException. A missing folder or a folder with no
        // firmware file throws FirmwareFileException.
        if (serialNumber == null || serialNumber.isEmpty()) {
            throw new InvalidDataException("Invalid data.");
        }
        String firmwarePath = null;
        if (!serialNumber.isEmpty()) {
            String subPath = getFirmwareDir(serialNumber);
            firmwarePath = this.appContext.getFilesDir() + File.separator + subPath;
        }
        File folder = new File(firmwarePath);
        if (!folder.exists()) {
            throw new FirmwareFileException("Folder " + serialNumber + " doesn't exists.");
        }
        String firmwareFile = null;
        File[] listOfFiles = folder.listFiles();
        // The first file ending in .acsw, .dfu, .bin or .uarp wins. listFiles gives no fixed
        // order, so with several matches the choice is not defined.
        for (int i = 0; i < listOfFiles.length; i++) {
            File file = listOfFiles[i];
            String name = file.getName();
            if (name.endsWith(FIRMWARE_FILE_EXT_ACSW) || name.endsWith(FIRMWARE_FILE_EXT_DFU) || name.endsWith(FIRMWARE_FILE_EXT_BIN) || name.endsWith(FIRMWARE_FILE_EXT_UARP)) {
                firmwareFile = firmwarePath + File.separator + name;
                break;
            }
        }
        if (firmwareFile == null) {
            throw new FirmwareFileException("Firmware of serialNumber " + serialNumber + " not found.");
        } else {
            return firmwareFile;
        }
    }

    /**
     * Returns the directory for the firmware files, relative to the app's files directory.
     *
     * @param serialNumber Unique identifier for device
     * @return relative directory path, or null if the serial number is null or empty
     */
    public static String getFirmwareDir(@Nullable final String serialNumber) {
        // For example, "ABC123" gives "beats-resources/ABC123/firmware" on Android, where the
        // separator is "/". Callers join the result with getFilesDir().
        if (serialNumber == null || serialNumber.isEmpty()) {
            return null;
        }

        return "beats-resources" + File.separator + serialNumber +
            File.separator + "firmware";
    }

    /** True while a firmware transfer to a device runs. */
    public boolean isUpdateInProgress() {
        return transferInProgress;
    }

    public boolean canTransferNow() {
        final BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this.appContext)).getConnectedDevice();
        // True only while a transfer is flagged and the connected device is the active source.
        return transferInProgress && device != null && device.isActiveSource();
    }

    /**
     * Download the Firmware to disk.
     *
     * @param firmware Firmware object to be downloaded
     * @param device   Current device
     */
    public void downloadFirmware(@NonNull final Firmware firmware, @NonNull final BeatsDeviceApi device) {
        // Nothing happens without a URL or serial, or when the device says this version should not
        // be offered.
        if (firmware.getUrl() != null && device.getSerialNumber() != null) {
            if (!device.shouldUpdateBeAvailable(firmware.getVersion())) {
                return;
            }

            String url = firmware.getUrl();
            final Context appContext = this.appContext;
            // The downloader is created once, holding the application context, and is published
            // after the fence.
            if (FirmwareDownloader.instance == null) {
                Context applicationContext = appContext.getApplicationContext();
                FirmwareDownloader newDownloader = new FirmwareDownloader();
                newDownloader.context = applicationContext;
                VarHandle.storeStoreFence();
                FirmwareDownloader.instance = newDownloader;
            }
            FirmwareDownloader downloader = FirmwareDownloader.instance;
            FirmwareDownloadListener downloadCallback = new FirmwareDownloadListener();
            downloadCallback.manager = this;
            downloadCallback.device = device;
            VarHandle.storeStoreFence();
            downloader.getClass();
            // The download target is the last URL path segment. For example, ".../fw/abc.uarp"
            // gives "abc.uarp".
            String targetFolder = Uri.parse(url).getLastPathSegment();
            Context context = downloader.context;
            if (url == null) {
                throw new InvalidParameterException();
            } else {
                Intent intent = new Intent(context, FirmwareDownloaderJobIntentService.class);
                intent.putExtra("FILE_URL", url);
                intent.putExtra("STATUS_LISTENER", new DownloadResultReceiver(context, url, targetFolder, downloadCallback));
                // JobIntentService work for one service class must always use the same job id, so
                // 5008 must not change.
                JobIntentService.enqueueWork(context, FirmwareDownloaderJobIntentService.class, 5008, intent);
            }
        }
    }

    /**
     * Check the unattended firmware update eligibility for the given device.
     * <p>
     * Eligibility criteria:
     * 1. Device supports the unattended firmware update feature
     * 2. Companion Association is enabled
     * 3. Device is the Active Source (used in SASS)
     * 4. Unattended FW Update toggle is ON for the device
     * 5. New firmware is available
     * 6. The firmware is downloaded to the phone
     * 7. No transfer is currently in progress
     * 8. Device update status is not PENDING (applying firmware)
     */
    public void checkUnattendedEligibility(@Nullable BeatsDeviceApi device) {
        final Context context = this.appContext;
        if (device == null) {
            return;
        }

        AppContainer appContainer = AppContainer.getInstance(context);
        EligibilityLogger logger = new EligibilityLogger();
        String tag = EligibilityLogger.TAG;
        logger.tag = tag;
        VarHandle.storeStoreFence();
        ViennaUseCase.Log log = ViennaUseCase.Log;
        log.d(tag, "[UNATTENDED] Checking eligibility for " + device.getProductName() + " (" + device.getBluetoothAddress()
                + ")");
        boolean isEligible = false;
        // The checks run in the documented order, and only the first failing reason is logged.
        if (!device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE)) {
            EligibilityLogger.logIneligible(device, "No Unattended FW Update support");
        } else if (!CompanionDeviceRegistry.isPairedWith(device)) {
            EligibilityLogger.logIneligible(device, "Companion Association not enabled");
        } else if (!device.isActiveSource()) {
            EligibilityLogger.logIneligible(device, "Device is not the active source (SASS)");
        } else if (!appContainer.isUnattendedUpdateEnabled(device.getBluetoothAddress())) {
            EligibilityLogger.logIneligible(device, "Unattended FW Update toggle is OFF");
        } else if (getFirmware(device) == null) {
            EligibilityLogger.logIneligible(device, "Firmware not available");
        } else if (!device.isFirmwareDownloaded()) {
            EligibilityLogger.logIneligible(device, "Firmware not downloaded");
        } else if (transferInProgress) {
            EligibilityLogger.logIneligible(device, "Transfer already in progress");
        } else if (device.getUpdateStatus() == 2) {
            EligibilityLogger.logIneligible(device, "Device in PENDING state (applying firmware)");
        } else {
            log.d(tag, "[UNATTENDED] Device " + device.getProductName() + " is ELIGIBLE");
            isEligible = true;
        }

        device.getBluetoothAddress();

        // Only an eligible device causes a profile request, and the consumer keeps this manager
        // and the device for the result.
        if (isEligible) {
            ConnectionManagerHandle connectionManagerInstance = ConnectionManager.getInstance(context);
            AddDeviceConsumer deviceConsumer = new AddDeviceConsumer(1);
            deviceConsumer.target = this;
            deviceConsumer.argument = device;
            VarHandle.storeStoreFence();
            ((ConnectionManager2) connectionManagerInstance).getBluetoothProfile(2, deviceConsumer);
        }
    }
}

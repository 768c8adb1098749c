/*
 * Drives a firmware update screen for one device. It checks battery and charging case, starts or
 * resumes the transfer through the update manager, and maps two integer states onto what the bound
 * activity shows. updateState is -1 while idle, and handleUpdateState turns any other value into a
 * completion or failure screen. readyState is -1 until startTransfer finds manager and device
 * ready (1), and 2 makes the view show the updated device. bindActivity is the main entry and
 * always ends in handleUpdateState, while cancel, back and low battery go through notifyFailure.
 */
package unnamed;

import android.content.Intent;
import android.os.BatteryManager;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.util.List;
import java.util.Objects;

public final class FirmwareUpdatePresenter implements UpdatePresenter {
    /**
     * Set by bindActivity and cleared by detachActivity; most view updates go through this
     * reference.
     */
    public FirmwareUpdateActivity attachedActivity;
    /**
     * Set only by attachActivity and never cleared by detachActivity; cancel, back, close and
     * openWelcome use this reference, not attachedActivity.
     */
    public FirmwareUpdateActivity activity;
    public BeatsDeviceApi device;
    public FirmwareUpdateManager deviceManager;
    public TransferTask transferTask;
    public BroadcastHelper resources;
    public BatteryGate updateChecker;
    public AppContainer firmwareRepository;
    public BatteryManager batteryManager;
    public MetadataDecoderFactory imageLoader;
    public ConnectionController navigator;
    public UpdateType updateType;
    public ContentHandler transferListener;
    public ResourceHelper stringProvider;
    public TransferCallbacks transferCallback;
    /**
     * -1 means idle, which is what isBusy tests. States 3, 4 and 5 show completion, and
     * bindActivity sets 6 when the battery check fails.
     */
    public int updateState;
    /**
     * -1 means waiting. 1 is set once startTransfer finds manager and device ready. 2 makes
     * updateViewState and bindActivity show the updated device.
     */
    public int readyState;
    /**
     * Set to true by cancel and back, and reset to false by retry.
     */
    public boolean transferPending;

    /**
     * Reports through an UpdateStateCallback whether a charging case is usable and whether the
     * battery allows the update. It can block the calling thread for about 1.5 s while it polls
     * the case state.
     */
    public static void evaluateUpdateState(FirmwareUpdatePresenter presenter, boolean allowProceed) {
        TransferTask transferTask = presenter.transferTask;
        BatteryManager batteryManager = presenter.batteryManager;
        FirmwareUpdateManager deviceManager = presenter.deviceManager;
        BeatsDeviceApi device = presenter.device;
        BatteryGate updateChecker = presenter.updateChecker;
        UpdateStateCallback result = new UpdateStateCallback();
        result.presenter = presenter;
        result.allowProceed = allowProceed;
        // Each collaborator is checked up front and throws NullPointerException if it is missing;
        // only device may be null.
        Objects.requireNonNull(transferTask);
        Objects.requireNonNull(batteryManager);
        Objects.requireNonNull(deviceManager);
        Objects.requireNonNull(updateChecker);
        boolean hasActiveCase = true;
        // A missing device, a tethered device, or an untethered device without an active case
        // reports (true, true) right away.
        if (device != null && device.containsFeature(BeatsDevice.Feature.UNTETHERED)) {
            List currentFeatures = device.getFeatureList();
            Objects.requireNonNull(currentFeatures);
            if (!CaseUtil.hasActiveCase(currentFeatures)) {
                result.onResult(true, true);
            }
        } else {
            result.onResult(true, true);
        }
        // This is the first battery answer; it is kept unless a case-state retry below succeeds.
        boolean sufficientBattery = BatteryGate.shouldSkipBatteryCheck(batteryManager, deviceManager, device);
        // The rest runs only when untethered info exists and its case battery has a non-null
        // state; in that case a result is sent at the end even when the state was already known.
        if ((device != null ? device.getUntetheredInfo() : null) != null) {
            BatteryInfo batteryInfo = device.getUntetheredInfo().caseBattery;
            if ((batteryInfo != null ? batteryInfo.state : null) != null) {
                BatteryInfo caseBattery2 = device.getUntetheredInfo().caseBattery;
                if ((caseBattery2 != null ? caseBattery2.state : null) == BatteryState.UNKNOWN) {
                    List featureList = device.getFeatureList();
                    Objects.requireNonNull(featureList);
                    if (CaseUtil.hasActiveCase(featureList)) {
                        // Re-query the device a few times until the case battery state is known.
                        int numRetries = 3;
                        try {
                            // Trace: while the state stays UNKNOWN, the loop queries and sleeps at
                            // counts 3, 2 and 1 and breaks at 0, so there are at most three
                            // queries and 1.5 s of sleep.
                            while (true) {
                                BatteryInfo caseBattery = device.getUntetheredInfo().caseBattery;
                                BatteryState state = caseBattery != null ? caseBattery.state : null;
                                if (state != BatteryState.UNKNOWN) {
                                    break;
                                } else if (numRetries <= 0) {
                                    break;
                                } else {
                                    device.retrieveInfoGet();
                                    numRetries--;
                                    Thread.sleep(500L);
                                }
                            }
                            BatteryInfo caseBattery3 = device.getUntetheredInfo().caseBattery;
                            BatteryState state2 = caseBattery3 != null ? caseBattery3.state : null;
                            if (state2 != BatteryState.UNKNOWN) {
                                // Once the case state is known, the battery check is redone with
                                // the fresh device info.
                                sufficientBattery = BatteryGate.shouldSkipBatteryCheck(batteryManager, deviceManager, device);
                            } else {
                                hasActiveCase = false;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            hasActiveCase = false;
                        }
                    }
                }
                result.onResult(hasActiveCase, sufficientBattery);
            }
        }
    }

    @Override
    public final void detachActivity() {
        this.attachedActivity = null;
    }

    @Override
    public final void attachActivity(FirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    /**
     * Without an activity from attachActivity, cancel does nothing, not even stop the transfer.
     */
    @Override
    public final void onCancelRequested() {
        if (this.activity != null) {
            this.transferPending = true;
            notifyFailure();
            this.activity.startExitAnimation();
        }
    }

    @Override
    public final void onBackRequested() {
        if (this.activity != null) {
            this.transferPending = true;
            notifyFailure();
            this.activity.startExitAnimation();
        }
    }

    @Override
    public final void close() {
        FirmwareUpdateActivity view = this.activity;
        if (view != null) {
            view.startExitAnimation();
        }
    }

    /**
     * Clears the device's ready-to-transfer flag unless readyState is 1, so bindActivity and
     * startTransfer wait for a new ready signal; the pending flag is reset in every case.
     */
    @Override
    public final void retry() {
        BeatsDeviceApi device = this.device;
        if (!(device == null || this.readyState == 1)) {
            device.setOnReadyToTransferCalled(false);
        }
        this.transferPending = false;
    }

    @Override
    public final boolean isBusy() {
        return this.updateState != -1;
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Only an idle presenter takes a new state, so the first reported outcome wins and later calls
     * are ignored while a state is set.
     */
    @Override
    public final void setUpdateState(int state) {
        if (this.updateState == -1) {
            this.updateState = state;
            handleUpdateState();
        }
    }

    /**
     * Finishes this screen and opens the welcome screen with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes activities above an existing welcome instance.
     */
    @Override
    public final void openWelcome() {
        FirmwareUpdateActivity activity = this.activity;
        if (activity != null) {
            activity.finish();
            Intent intent = new Intent(activity, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.startExitAnimation();
        }
    }

    @Override
    public final void bindActivity(FirmwareUpdateActivity activity) {
        FirmwareUpdateManager device = this.deviceManager;
        this.attachedActivity = activity;
        BeatsDeviceApi product = this.device;
        // With no device or no firmware, the state is set to 3, a completion state, unless the
        // device is already updated; the view then shows what is known.
        if (product == null || device.getFirmware(product) == null) {
            if (this.readyState != 2) {
                setUpdateState(3);
            }
            showProductImage();
            updateViewState();
        } else {
            // When the manager can transfer now, a device that already signalled readiness resumes
            // at once; otherwise only the view is refreshed.
            if (device.canTransferNow()) {
                if (product.wasOnReadyToTransferCalled()) {
                    startTransfer();
                } else {
                    updateViewState();
                }
            }
            // readyState then decides the path: 2 shows the updated device, -1 runs the battery
            // gate below, and any other value refreshes the image and the view.
            int i = this.readyState;
            if (i != -1) {
                if (i != 2) {
                    showProductImage();
                    updateViewState();
                } else {
                    this.attachedActivity.onDeviceUpdated(product);
                }
            } else {
                BatteryGate updateChecker = this.updateChecker;
                BatteryManager batteryManager = this.batteryManager;
                Objects.requireNonNull(updateChecker);
                boolean sufficientBattery = BatteryGate.shouldSkipBatteryCheck(batteryManager, device, product);
                // updateState is assigned 6 directly, not through setUpdateState, so it replaces
                // any earlier state. With enough battery but a state already set, nothing starts.
                if (this.updateState != -1 || !sufficientBattery) {
                    if (!sufficientBattery) {
                        this.updateState = 6;
                        notifyFailure();
                    }
                } else {
                    // Its only effect is a null check on imageLoader.
                    this.imageLoader.getClass();
                    BatteryStatusHolder untethered = product.getUntetheredInfo();
                    int i2 = 1;
                    boolean bothDocked = untethered != null && untethered.isBothDockedNoCase();
                    boolean isSingle = product instanceof SingleDevice;
                    UpdateType regularUpdate = UpdateType.REGULAR_UPDATE;
                    // FORCE_UPDATE is chosen only when isBothDockedNoCase holds and the device is
                    // not a SingleDevice. For example, bothDocked true and isSingle false leaves
                    // i2 at 1.
                    if (!bothDocked || isSingle) {
                        i2 = 0;
                    }
                    this.updateType = i2 != 0 ? UpdateType.FORCE_UPDATE : regularUpdate;
                    // The listener is registered before startTransfer; handleUpdateState removes
                    // it again for states 3 to 6.
                    product.setTransferReadyListener(this.transferListener);
                    startTransfer();
                }
            }
        }
        // This runs on every path so that a state set above reaches the view.
        handleUpdateState();
    }

    /**
     * Reports the cancellation only when view, device and firmware all exist. The transfer and
     * navigator are always stopped.
     */
    public final void notifyFailure() {
        FirmwareUpdateManager device = this.deviceManager;
        BeatsDeviceApi product = this.device;
        FirmwareUpdateActivity view = this.attachedActivity;
        if (!(view == null || product == null)) {
            Firmware from = device.getFirmware(product);
            if (from != null) {
                view.reportCancelledUpdate(product);
            }
        }
        // Runs whether or not the cancellation was reported. navigator must be a
        // PairingController, or the cast throws ClassCastException.
        device.stopFirmwareTransfer();
        ((PairingController) this.navigator).stop();
    }

    public final void setReadyState(int state) {
        this.readyState = state;
        updateViewState();
    }

    /**
     * Does nothing until an activity is bound and a device exists; it then gathers display data
     * and posts it to the UI thread.
     */
    public final void showProductImage() {
        String productVersion;
        BroadcastHelper resources = this.resources;
        ResourceHelper stringProvider = this.stringProvider;
        FirmwareUpdateManager device = this.deviceManager;
        BeatsDeviceApi product = this.device;
        if (this.attachedActivity != null && product != null) {
            int pid = product.getProductId();
            String res = stringProvider.getText(pid, product.getDeviceColor());
            // The version shown is the repository firmware for this serial number first, then the
            // manager's firmware, otherwise null.
            Firmware repoFirmware = this.firmwareRepository.getFirmware(product.getSerialNumber());
            String productVersion2 = repoFirmware != null ? repoFirmware.getDisplayVersion() : null;
            if (productVersion2 == null) {
                Firmware device2 = device.getFirmware(product);
                productVersion = device2 != null ? device2.getDisplayVersion() : null;
            } else {
                productVersion = productVersion2;
            }
            String productName = product.getProductName();
            if (productName == null) {
                productName = ((BeatsStringResolver) resources.stringResolver).getDeviceUnknownName();
            }
            // A device name overrides the product name; the unknown-name string is used only when
            // both are null.
            String deviceName = product.getDeviceName();
            if (deviceName != null) {
                productName = deviceName;
            }
            // A bundled drawable named from the pattern and product id wins and drops the getText
            // result. With no such resource (id 0), the provider's image is used and that text is
            // kept as the image URL.
            int i2 = stringProvider.getResourceId("drawable", "img_update_product_id_%d", pid);
            if (i2 == 0) {
                DrawableProvider drawableProvider = (DrawableProvider) resources.drawableProvider;
                i2 = drawableProvider.getProductImage(pid);
            } else {
                res = null;
            }
            FirmwareUpdateActivity view = this.attachedActivity;
            Objects.requireNonNull(view);
            ProductInfoTask task = new ProductInfoTask(0);
            task.activity = view;
            task.imageUrl = res;
            task.drawableId = i2;
            task.productName = productName;
            task.firmwareVersion = productVersion;
            view.runOnUiThread(task);
        }
    }

    /**
     * Requires a non-null device. The view gets a low-battery flag, which is the inverse of
     * hasEnoughBattery.
     */
    public final void showUntetheredStatus() {
        BeatsDeviceApi product = this.device;
        boolean isUntethered = product.containsFeature(BeatsDevice.Feature.UNTETHERED);
        Objects.requireNonNull(this.deviceManager);
        boolean sufficientPower = FirmwareUpdateManager.hasEnoughBattery(product);
        boolean isCaseDetected = CaseUtil.hasActiveCase(product.getFeatureList());
        FirmwareUpdateActivity view = this.attachedActivity;
        if (view != null) {
            view.updateScreen(isUntethered, isCaseDetected, !sufficientPower, product.getProductId());
        }
    }

    public final void startTransfer() {
        FirmwareUpdateManager deviceManager = this.deviceManager;
        BeatsDeviceApi device = this.device;
        // A missing or disconnected device leaves everything unchanged.
        if (device != null && device.isConnected()) {
            TransferCallbacks callbacks = this.transferCallback;
            deviceManager.progressListener = callbacks;
            // If a transfer is already running, the current progress is replayed at once, so a
            // newly bound view does not wait for the next update.
            if (deviceManager.transferInProgress && callbacks != null) {
                callbacks.onProgress(deviceManager.progress);
            }
            // When not ready, the presenter goes back to waiting (-1), and a SingleDevice is also
            // asked to request the transfer itself.
            if (!deviceManager.canTransferNow() || !device.wasOnReadyToTransferCalled()) {
                setReadyState(-1);
                if (device instanceof SingleDevice) {
                    device.requestTransfer();
                    return;
                }
                return;
            }
            Firmware repoFirmware = deviceManager.getFirmware(device);
            // When ready, the firmware's version info is saved under the Bluetooth address before
            // readyState becomes 1.
            this.firmwareRepository.saveVersion(device.getBluetoothAddress(), repoFirmware.getVersionInfo());
            setReadyState(1);
        }
    }

    public final void updateViewState() {
        BeatsDeviceApi product = this.device;
        // Acts only with a bound activity and an idle updateState.
        if (this.attachedActivity != null && this.updateState == -1) {
            // A missing or disconnected device shows completion unless the update has already
            // finished (readyState 2).
            if ((product == null || !product.isConnected()) && this.readyState != 2) {
                FirmwareUpdateActivity view = this.attachedActivity;
                Objects.requireNonNull(view);
                view.showCompletion();
                return;
            }
            int i = this.readyState;
            if (i != -1) {
                if (i == 1) {
                    showProductImage();
                    FirmwareUpdateActivity view2 = this.attachedActivity;
                    Objects.requireNonNull(view2);
                    FirmwareActivityTask task = new FirmwareActivityTask(0);
                    task.activity = view2;
                    view2.runOnUiThread(task);
                    return;
                } else if (i == 2) {
                    this.attachedActivity.onDeviceUpdated(product);
                    return;
                } else {
                    return;
                }
            }
            // Reached only with readyState -1, so the check above has already returned for a
            // missing or disconnected device.
            this.attachedActivity.showNotStartedAction(product.getProductId());
        }
    }

    public final void handleUpdateState() {
        BeatsDeviceApi product = this.device;
        FirmwareUpdateActivity view = this.attachedActivity;
        if (view != null) {
            int i = 4;
            int i2 = this.updateState;
            // States 3, 4 and 5 are final: completion is shown and the listener cleared when a
            // device is set.
            if (i2 != -1 && (i2 == 3 || i2 == i || i2 == 5)) {
                Objects.requireNonNull(view);
                view.showCompletion();
                if (product != null) {
                    product.setTransferReadyListener(null);
                }
            } else if (i2 == 6) {
                product.setTransferReadyListener(null);
                if (this.readyState == -1) {
                    showUntetheredStatus();
                }
            }
        }
    }
}

/*
 * Drives the firmware update screen. From the connected device, its firmware and the phone and
 * device battery, it decides whether to ask for a device action, show the update screen, start the
 * transfer or show the result. It keeps two activity references. The activity field comes from
 * attachActivity and is used for finishing and exit animations. attachedActivity comes from
 * bindActivity, is cleared by detachActivity, and receives the screen updates.
 * refreshProgressScreen, showProductInfo and showUpdateState skip their screen work while it is
 * null. Two integer states drive drawing: updateState, read by showUpdateState and bindActivity,
 * and progressState, read by refreshProgressScreen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;

public final class FirmwarePresenter implements UpdatePresenter {
    /**
     * -1 and 1 post UI tasks in showUpdateState, and 2 reports the device as updated. bindActivity
     * draws the update screen for 3 with enough device battery and for 4 with low device battery.
     * 0 draws nothing.
     */
    public int updateState;
    public FirmwareUpdateManager firmwareManager;
    public ResourceHelper imageResolver;
    public AppContainer firmwareRepository;
    public FirmwareUpdateActivity activity;
    public FirmwareUpdateActivity attachedActivity;
    public BeatsDeviceApi device;
    public TransferCallbacks firmwareInfo;
    /**
     * -1 means unset. setUpdateState writes it only while it is -1. refreshProgressScreen shows
     * completion for 3 to 5 and the update screen for 6.
     */
    public int progressState;
    public BroadcastHelper resourceProvider;
    public BatteryManager batteryManager;
    public DeviceInfoListener infoListener;
    public TransferReadyListener transferReadyListener;

    static {
        "vienna_".concat(FirmwarePresenter.class.getSimpleName());
    }

    /**
     * Used by cancel and back. With a bound screen and a device, it removes the device's info
     * listener. It stops the firmware transfer in every case, even with no device or screen.
     */
    public final void detachDevice() {
        FirmwareUpdateManager manager = this.firmwareManager;
        BeatsDeviceApi currentDevice = this.device;

        if (this.attachedActivity != null && currentDevice != null) {
            currentDevice.setInfoListener(null);

            FirmwareUpdateActivity view = this.attachedActivity;
            // The cancel is reported only when the manager has firmware for this
            // device.
            if (manager.getFirmware(currentDevice) != null) {
                view.reportCancelledUpdate(currentDevice);
            }
        }

        manager.stopFirmwareTransfer();
    }

    /**
     * Maps progressState onto the screen. 3, 4 and 5 show completion. 6 re-reads device battery,
     * the untethered feature and the case, then redraws the update screen. 0 to 2 and any other
     * value draw nothing.
     */
    public final void refreshProgressScreen() {
        BeatsDeviceApi currentDevice = this.device;
        final FirmwareUpdateActivity disposables = this.attachedActivity;
        if (disposables != null) {
            final int state = this.progressState;
            switch(state) {
                case 3:
                case 4:
                case 5:
                    disposables.showCompletion();

                case 0:
                case 1:
                case 2:
                default:
                    return;

                case 6:
                    if (currentDevice != null) {
                        // getClass only forces a null check on firmwareManager before the static
                        // battery check.
                        this.firmwareManager.getClass();
                        boolean infoListener = FirmwareUpdateManager.hasEnoughBattery(currentDevice);
                        boolean infoListener2 = currentDevice.containsFeature(BeatsDevice.Feature.UNTETHERED);
                        boolean hasActiveCase = CaseUtil.hasActiveCase(currentDevice.getFeatureList());
                        if (infoListener2) {
                            currentDevice.setTransferReadyListener(null);
                        }

                        // As in showUpdateScreen, low device battery is passed as the third
                        // updateScreen argument.
                        this.attachedActivity.updateScreen(infoListener2, hasActiveCase, !infoListener, currentDevice.getProductId());
                    }
            }
        }
    }

    /**
     * Collects text, image, name and firmware version for the bound screen and posts them to the
     * UI thread. It then always runs showUpdateState, even with no screen or device.
     */
    public final void showProductInfo() {
        final BroadcastHelper disposables = this.resourceProvider;
        final ResourceHelper disposables2 = this.imageResolver;
        final BeatsDeviceApi currentDevice = this.device;
        if (this.attachedActivity != null && currentDevice != null) {
            final int safetyText = currentDevice.getProductId();
            String diagram = disposables2.getText(safetyText, currentDevice.getDeviceColor());
            // The version is looked up first in the repository by serial number, then in the
            // manager by device. It stays null if neither has firmware.
            Firmware loader = this.firmwareRepository.getFirmware(currentDevice.getSerialNumber());
            String firmware;
            if (loader != null) {
                firmware = loader.getDisplayVersion();
            } else {
                firmware = null;
            }

            if (firmware == null) {
                loader = this.firmwareManager.getFirmware(currentDevice);
                if (loader != null) {
                    firmware = loader.getDisplayVersion();
                } else {
                    firmware = null;
                }
            }

            // A device name always wins over the product name. The unknown-device string is used
            // only when both are null.
            String hazard = currentDevice.getProductName();

            if (hazard == null) {
                hazard = ((BeatsStringResolver) disposables.stringResolver).getDeviceUnknownName();
            }

            String deviceName = currentDevice.getDeviceName();
            if (deviceName != null) {
                hazard = deviceName;
            }

            int diagram2 = disposables2.getResourceId("drawable", "img_update_product_id_%d", safetyText);
            // A bundled update image (non-zero id) is used alone, and the getText result is
            // dropped. When the lookup returns 0, the drawable provider supplies the image and the
            // text is kept.
            if (diagram2 == 0) {
                diagram2 = ((DrawableProvider) disposables.drawableProvider).getProductImage(safetyText);
            } else {
                diagram = null;
            }

            final Activity activity = this.attachedActivity;
            // getClass forces a null check on the activity before the task is built.
            activity.getClass();
            ProductInfoTask block = new ProductInfoTask(0);
            block.activity = activity;
            block.imageUrl = diagram;
            block.drawableId = diagram2;
            block.productName = hazard;
            block.firmwareVersion = firmware;
            VarHandle.storeStoreFence();

            // The fence above publishes the task's fields before runOnUiThread hands it to the
            // main thread.
            activity.runOnUiThread(block);
        }

        this.showUpdateState();
    }

    /**
     * Expects both attachedActivity and device to be set, since neither is checked. enoughBattery
     * false is passed on as the low-battery flag.
     */
    public final void showUpdateScreen(boolean enoughBattery) {
        FirmwareUpdateActivity activity = this.attachedActivity;
        BeatsDeviceApi device = this.device;
        boolean isUntethered = device.containsFeature(BeatsDevice.Feature.UNTETHERED);
        boolean hasActiveCase = CaseUtil.hasActiveCase(device.getFeatureList());
        boolean deviceInCase = !enoughBattery;
        int productId = device.getProductId();

        activity.updateScreen(isUntethered, hasActiveCase, deviceInCase, productId);
    }

    public final void showUpdateState() {
        BeatsDeviceApi device = this.device;
        if (this.attachedActivity != null) {
            // A missing or disconnected device ends on the completion screen. The exception is
            // updateState 2, which still falls to onDeviceUpdated with the device as it is.
            if (device == null || !device.isConnected()) {
                if (this.updateState != 2) {
                    this.attachedActivity.showCompletion();
                    return;
                }
            }

            int state = this.updateState;
            FirmwareUpdateActivity activity;
            switch(state) {
                case -1:
                    activity = this.attachedActivity;

                    activity.getClass();

                    // State -1 posts FirmwareActivityTask kind 2 and state 1 posts kind 0. Both
                    // run through runOnUiThread.
                    FirmwareActivityTask idleTask = new FirmwareActivityTask(2);
                    idleTask.activity = activity;
                    VarHandle.storeStoreFence();

                    activity.runOnUiThread(idleTask);
                    break;

                case 0:
                default:
                    return;

                case 1:
                    activity = this.attachedActivity;

                    activity.getClass();

                    FirmwareActivityTask progressTask = new FirmwareActivityTask(0);
                    progressTask.activity = activity;
                    VarHandle.storeStoreFence();

                    activity.runOnUiThread(progressTask);
                    break;

                case 2:
                    activity = this.attachedActivity;

                    // Unlike the -1 and 1 cases, this call runs on the calling thread.
                    activity.onDeviceUpdated(device);
            }
        }
    }

    /**
     * A SingleDevice starts its own transfer with no firmware argument. Any other device must be
     * connected, and then the manager starts it. Either path sets updateState to 1 and redraws. A
     * null or disconnected device that is not a SingleDevice changes nothing.
     */
    public final void startTransfer() {
        FirmwareUpdateManager updateManager = this.firmwareManager;
        TransferCallbacks firmwareInfo = this.firmwareInfo;
        BeatsDeviceApi device = this.device;

        if (device instanceof SingleDevice) {
            ((SingleDevice) device).transferFirmware(null, firmwareInfo, false);
            this.updateState = 1;
            this.showUpdateState();
        } else if (device != null && device.isConnected()) {
            updateManager.startTransfer(firmwareInfo);

            Firmware firmware = updateManager.getFirmware(device);
            AppContainer repo = this.firmwareRepository;
            // The manager's firmware version for this device is saved under its Bluetooth address.
            repo.saveVersion(device.getBluetoothAddress(), firmware.getVersion());

            this.updateState = 1;
            this.showUpdateState();
        }

    }

    /** The device reported it can take the firmware (ContentHandler kind 6): the action prompt gives way to the device's info. */
    public final void hide() {
        this.showProductInfo();
    }

    /** ...and the transfer starts. */
    public final void proceed() {
        this.startTransfer();
    }

    @Override
    public final void detachActivity() {
        // The activity field used for exits is kept, so cancel, back, close and openWelcome still
        // act after this.
        this.attachedActivity = null;
    }

    @Override
    public final void attachActivity(FirmwareUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isBusy() {
        // Any value set through setUpdateState counts as busy, 0 included.
        return this.progressState != -1;
    }

    @Override
    public final void setUpdateState(int state) {
        // Only the first state after -1 is taken and redrawn. Later calls are ignored while it
        // stays set.
        if (this.progressState == -1) {
            this.progressState = state;
            this.refreshProgressScreen();
        }
    }

    @Override
    public final void bindActivity(FirmwareUpdateActivity view) {
        FirmwareUpdateManager firmwareManager = this.firmwareManager;
        // The screen is stored before the device checks, so every path below can draw on it.
        this.attachedActivity = view;
        BeatsDeviceApi device = this.device;

        // Without a device or firmware for it, the switch is skipped and the else branch below
        // runs.
        if (device != null && firmwareManager.getFirmware(device) != null) {
            int state = this.updateState;

            switch(state) {
                case -1:
                    // Phone battery has to be above 20 percent
                    int phoneCharged = this.batteryManager.getIntProperty(4) <= 20 ? 0 : 1;

                    boolean enoughBattery = FirmwareUpdateManager.hasEnoughBattery(device);

                    // The transfer path needs both phone and device battery to be high enough, or
                    // canTransferNow to be true. For example, a phone at 20 percent with a charged
                    // device goes to the update screen unless the manager can transfer now.
                    if ((phoneCharged != 0 && enoughBattery) || firmwareManager.canTransferNow()) {
                        if (!firmwareManager.canTransferNow()) {
                            BeatsDevice.Feature action = BeatsDevice.Feature.ACTION_TO_START_UPDATE;
                            // An action is required when the device has the start-update action
                            // feature. For a tethered device that alone is enough. An untethered
                            // device also needs info present and a lid that is not closed.
                            if (device.containsFeature(action) && !device.containsFeature(BeatsDevice.Feature.UNTETHERED)
                                    || device.containsFeature(action)
                                    && device.containsFeature(BeatsDevice.Feature.UNTETHERED)
                                    && device.getUntetheredInfo() != null
                                    && device.getUntetheredInfo().deviceStatus.lidState != LidState.CLOSED) {
                                this.attachedActivity.showNotStartedAction(device.getProductId());
                                device.setTransferReadyListener(this.transferReadyListener);
                                if (device.containsFeature(BeatsDevice.Feature.UNTETHERED)) {
                                    // An untethered device that is not ready waits through the
                                    // info listener unless AppFlags.bypassReadyCheck is set.
                                    // Otherwise the transfer is requested at once.
                                    if (!device.getUntetheredInfo().isReady() && !AppFlags.bypassReadyCheck) {
                                        device.setInfoListener(this.infoListener);
                                        this.refreshProgressScreen();
                                        return;
                                    }

                                    device.requestTransfer();
                                    this.refreshProgressScreen();
                                    return;
                                }

                                device.requestTransfer();
                                this.refreshProgressScreen();
                                return;
                            }
                        }

                        // With no action needed, the transfer starts at once, but only while no
                        // progress state is set.
                        if (this.progressState == -1) {
                            this.showProductInfo();
                            this.startTransfer();
                        }
                    } else {
                        this.showUpdateScreen(enoughBattery);
                        // 4 marks low device battery and 3 a low phone battery with a charged
                        // device. showUpdateState draws nothing for either unless the device is
                        // disconnected.
                        this.updateState = !enoughBattery ? 4 : 3;
                        this.showUpdateState();
                    }
                    break;

                case 2:
                    this.attachedActivity.onDeviceUpdated(device);
                    break;

                case 3:
                    this.showUpdateScreen(true);
                    break;

                case 4:
                    this.showUpdateScreen(false);
                    break;

                // Covers 0, 1 and any other value.
                default:
                    this.showProductInfo();
                    break;
            }
        } else {
            // This sets progressState, not updateState, to 3. refreshProgressScreen then shows
            // completion, but only if progressState was still -1.
            if (this.updateState != 2) {
                this.setUpdateState(3);
            }

            this.showProductInfo();
        }

        // The final redraw runs after every switch branch. The action-prompt paths above redraw
        // and return earlier instead.
        this.refreshProgressScreen();
    }

    @Override
    public final void onCancelRequested() {
        if (this.activity != null) {
            this.detachDevice();

            this.activity.startExitAnimation();
        }
    }

    @Override
    public final void onBackRequested() {
        if (this.activity != null) {
            // Cancel and back behave alike: the transfer is stopped before the exit animation
            // starts.
            this.detachDevice();

            this.activity.startExitAnimation();
        }
    }

    @Override
    public final void close() {
        if (this.activity != null) {
            // Unlike cancel and back, close leaves the transfer running.
            this.activity.startExitAnimation();
        }
    }

    @Override
    public final void retry() {
        int state = this.updateState;
        // Only the update-screen states 3 and 4 can be retried. They reset to -1, and
        // showUpdateState then posts the kind 2 task.
        if (state == 3 || state == 4) {
            this.updateState = -1;
            this.showUpdateState();
        }

    }

    @Override
    public final void openWelcome() {
        if (this.activity != null) {
            FirmwareUpdateActivity activity = this.activity;

            // finish runs first, and the new activity is still started from this activity's
            // context.
            activity.finish();

            Intent secondaryIntent = new Intent(activity, WelcomeActivity.class);

            // With FLAG_ACTIVITY_CLEAR_TOP, an existing WelcomeActivity is reused
            // and the activities above it are cleared.
            secondaryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(secondaryIntent);
            activity.startExitAnimation();
        }
   }

    @Override
    public final void onDestroy() {
    }
}

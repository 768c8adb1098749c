/*
 * Runs the firmware update screen. It chooses one of two UpdatePresenter implementations depending
 * on whether the connected device supports firmware transfer over GATT, then forwards lifecycle
 * calls to it. onCreate sets the transition, binds the views, builds the chosen presenter from the
 * update manager, resource helpers, battery manager and connected device, attaches this activity
 * and may force an error state taken from the intent. The presenter drives the screen through the
 * public show, update and report methods, most of which pack their arguments into a runnable run
 * on the UI thread. onResume binds the presenter, onPause detaches it and onDestroy tears it down.
 */
package com.apple.vienna.v4.interaction.presentation.screens.update;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import unnamed.ConnectionManagerImpl;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import java.lang.invoke.VarHandle;

import org.koin.java.KoinJavaComponent;

import unnamed.AnalyticsEventBuilder;
import unnamed.AnalyticsUtils;
import unnamed.AppContainer;
import unnamed.BackPressedCallback;
import unnamed.BatteryGate;
import unnamed.BroadcastHelper;
import unnamed.CamConstants;
import unnamed.FirmwareActivityTask;
import unnamed.ButtonClickListener;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import unnamed.ContentHandler;
import unnamed.DelegatingCallback;
import unnamed.DispatchRunnable;
import unnamed.FirmwareAnimationListener;
import unnamed.FirmwarePresenter;
import unnamed.FirmwareUpdatePresenter;
import unnamed.LowBatteryUiUpdater;
import unnamed.MetadataDecoderFactory;
import unnamed.ConnectionController;
import unnamed.NotStartedActionRunnable;
import unnamed.ResourceHelper;
import unnamed.BaseToolbarActivity;
import unnamed.TransferCallbacks;
import unnamed.TransferTask;
import unnamed.UpdateModeResolver;
import unnamed.UpdatePresenter;
import unnamed.ViewFinder;

public class FirmwareUpdateActivity extends BaseToolbarActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Boolean extra. When true, the system open transition is turned off; instead the card starts
     * invisible and plays its own enter animation at the end of onCreate.
     */
    public static final String EXTRA_SKIP_ENTER_ANIMATION = "FirmwareUpdateActivity.EXTRA_SKIP_ENTER_ANIMATION";
    /**
     * Int extra read in onCreate. Only the values 5 and 6 reach the presenter as an update state;
     * any other value, including the default 0, is ignored.
     */
    public static final String EXTRA_SHOW_ERROR_SCREEN = "FirmwareUpdateActivity.EXTRA_SHOW_ERROR_SCREEN";

    public CardLayout cardLayout;
    public TextView deviceNameView;
    public TextView firmwareVersionView;
    public TextView progressTextView;
    public Button goItButton;
    public ProgressBar progressBar;
    public View touchOutside;
    public BeatsImageView deviceImageView;

    /**
     * Assigned once in onCreate. onResume, onPause and onDestroy dereference it without a null
     * check, so it must be set before any of them run.
     */
    public UpdatePresenter stateMachine;
    public BroadcastHelper uiHelper;
    public ResourceHelper resourceHelper;

    public final ButtonClickListener goItClickListener;
    public final ButtonClickListener secondClickListener;
    public final ButtonClickListener thirdClickListener;
    public final ButtonClickListener fourthClickListener;

    /**
     * Builds four listeners of kinds 0 to 3, all targeting this activity and each fenced before
     * publication. onCreate attaches only goItClickListener.
     */
    public FirmwareUpdateActivity() {
        ButtonClickListener firstListener = new ButtonClickListener(0);
        firstListener.target = this;
        VarHandle.storeStoreFence();
        goItClickListener = firstListener;
        ButtonClickListener secondListener = new ButtonClickListener(1);
        secondListener.target = this;
        VarHandle.storeStoreFence();
        secondClickListener = secondListener;
        ButtonClickListener thirdListener = new ButtonClickListener(2);
        thirdListener.target = this;
        VarHandle.storeStoreFence();
        thirdClickListener = thirdListener;
        ButtonClickListener fourthListener = new ButtonClickListener(3);
        fourthListener.target = this;
        VarHandle.storeStoreFence();
        fourthClickListener = fourthListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean skipEnterAnimation = getIntent().getBooleanExtra(EXTRA_SKIP_ENTER_ANIMATION, false);

        // Without the extra, the screen slides in from the right. With it, the system transition
        // is suppressed with zero animation ids.
        if (!skipEnterAnimation) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_enter_from_right, R.anim.slide_exit_to_left);
        } else {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
        }
        setContentView(R.layout.activity_firmware_update);

        // Initialize views
        deviceNameView = findViewById(R.id.device_name);
        firmwareVersionView = findViewById(R.id.firmware_version);
        progressTextView = findViewById(R.id.progress_text);
        goItButton = findViewById(R.id.btn_gotit);
        progressBar = findViewById(R.id.progress_transfer);
        deviceImageView = findViewById(R.id.deviceImageView);
        cardLayout = findViewById(R.id.cardLayout);

        // Reads the same extra again with the same default, so this gives the same value as the
        // first read.
        skipEnterAnimation = getIntent().getBooleanExtra(EXTRA_SKIP_ENTER_ANIMATION, false);
        if (skipEnterAnimation) {
            cardLayout.setVisibility(View.INVISIBLE);
        }

        touchOutside = findViewById(R.id.touch_outside);

        // Outside taps are turned off on this screen; it installs no outside-tap listener.
        touchOutside.setClickable(false);
        touchOutside.setOnClickListener(null);
        goItButton.setOnClickListener(goItClickListener);
        ViewFinder.updateLayout(cardLayout);

        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(FirmwareUpdateActivity.this);
        FirmwareUpdateManager firmwareUpdateManager = FirmwareUpdateManager.getInstance(FirmwareUpdateActivity.this);
        resourceHelper = ResourceHelper.getInstance(FirmwareUpdateActivity.this);
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        uiHelper = new BroadcastHelper(FirmwareUpdateActivity.this, 12);
        int errorScreen = getIntent().getIntExtra(EXTRA_SHOW_ERROR_SCREEN, 0);

        ConnectionManagerImpl connectionManagerImpl = (ConnectionManagerImpl) connectionManager;
        BeatsDeviceApi device = connectionManagerImpl.getConnectedDevice();

        // A null device also lands in the else branch and gets a FirmwarePresenter.
        if (device != null && device.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)) {
            ConnectionController reporter = (ConnectionController) KoinJavaComponent.get(ConnectionController.class, null);
            AppContainer appContainer = AppContainer.getInstance(FirmwareUpdateActivity.this);

            FirmwareUpdatePresenter gattPresenter = new FirmwareUpdatePresenter();
            // Both presenters start with their state fields at -1, and this one with no transfer
            // pending.
            gattPresenter.readyState = -1;
            gattPresenter.updateState = -1;
            gattPresenter.transferPending = false;
            ContentHandler transferListener = new ContentHandler(7, false);
            transferListener.payload = gattPresenter;
            VarHandle.storeStoreFence();
            gattPresenter.transferListener = transferListener;
            TransferCallbacks transferCallback = new TransferCallbacks(10);
            transferCallback.target = gattPresenter;
            VarHandle.storeStoreFence();
            gattPresenter.transferCallback = transferCallback;
            gattPresenter.deviceManager = firmwareUpdateManager;
            gattPresenter.stringProvider = resourceHelper;
            gattPresenter.resources = uiHelper;
            gattPresenter.batteryManager = batteryManager;
            gattPresenter.device = connectionManagerImpl.getConnectedDevice();
            gattPresenter.firmwareRepository = appContainer;
            gattPresenter.navigator = reporter;
            // Only the GATT presenter gets a battery gate, a transfer task, a metadata decoder
            // factory and the Koin-provided ConnectionController.
            gattPresenter.updateChecker = new BatteryGate();
            gattPresenter.transferTask = new TransferTask();
            gattPresenter.imageLoader = new MetadataDecoderFactory(15);
            VarHandle.storeStoreFence();
            stateMachine = gattPresenter;
        } else {
            AppContainer appContainer = AppContainer.getInstance(FirmwareUpdateActivity.this);

            FirmwarePresenter presenter = new FirmwarePresenter();
            presenter.progressState = -1;
            presenter.updateState = -1;
            // The non-GATT presenter gets three callbacks instead, each fenced before being stored
            // on it.
            DelegatingCallback connectionCallback = new DelegatingCallback(29);
            connectionCallback.target = presenter;
            VarHandle.storeStoreFence();
            presenter.infoListener = connectionCallback;
            ContentHandler transferListener = new ContentHandler(6, false);
            transferListener.payload = presenter;
            VarHandle.storeStoreFence();
            presenter.transferReadyListener = transferListener;
            TransferCallbacks transferCallback = new TransferCallbacks(9);
            transferCallback.target = presenter;
            VarHandle.storeStoreFence();
            presenter.firmwareInfo = transferCallback;
            presenter.firmwareManager = firmwareUpdateManager;
            presenter.imageResolver = resourceHelper;
            presenter.resourceProvider = uiHelper;
            presenter.batteryManager = batteryManager;
            presenter.device = connectionManagerImpl.getConnectedDevice();
            presenter.firmwareRepository = appContainer;
            VarHandle.storeStoreFence();
            stateMachine = presenter;
        }

        // The forced error state is applied only after the presenter has this activity attached.
        stateMachine.attachActivity(this);
        if (errorScreen == 5 || errorScreen == 6) {
            stateMachine.setUpdateState(errorScreen);
        }

        // Registered against this activity as lifecycle owner, so androidx removes it when the
        // activity is destroyed.
        BackPressedCallback callback = new BackPressedCallback(0, true);
        callback.target = this;
        getOnBackPressedDispatcher().addCallback(FirmwareUpdateActivity.this, callback);

        // The card's own enter animation runs only when the system transition was skipped, which
        // also made the card invisible above.
        if (skipEnterAnimation) {
            Animation mActivityCloseEnterAnimation = CamConstants.enterAnimation();
            FirmwareAnimationListener animationListener = new FirmwareAnimationListener(0);
            animationListener.activity = this;
            VarHandle.storeStoreFence();
            mActivityCloseEnterAnimation.setAnimationListener(animationListener);
            cardLayout.startAnimation(mActivityCloseEnterAnimation);
        }
    }

    /**
     * Starts the shared exit animation on the card; its events go to a FirmwareAnimationListener
     * of kind 1 bound to this activity.
     */
    public final void startExitAnimation() {
        Animation mActivityCloseEnterAnimation = CamConstants.exitAnimation();
        FirmwareAnimationListener animationListener = new FirmwareAnimationListener(1);
        animationListener.activity = this;
        VarHandle.storeStoreFence();
        mActivityCloseEnterAnimation.setAnimationListener(animationListener);
        cardLayout.startAnimation(mActivityCloseEnterAnimation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume and paired with detachActivity in onPause.
        stateMachine.bindActivity(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the platform's onDestroy has run.
        stateMachine.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        stateMachine.detachActivity();
    }

    /**
     * Resolves a header and a body string by action number; for example, action 3 looks up the
     * names ending in 3 for both. Either id can be 0 when no resource exists, and it is passed on
     * unchanged.
     */
    public final void showNotStartedAction(int actionNumber) {
        int headerId = resourceHelper.getResourceId("string", "update_not_started_action_header_%d", actionNumber);
        int bodyId = resourceHelper.getResourceId("string", "update_not_started_action_body_%d", actionNumber);

        NotStartedActionRunnable runnable = new NotStartedActionRunnable();
        runnable.activity = this;
        runnable.headerRes = headerId;
        runnable.bodyRes = bodyId;
        runnable.actionId = actionNumber;
        VarHandle.storeStoreFence();
        runOnUiThread(runnable);
    }

    /**
     * Posts a FirmwareActivityTask of kind 1. Like the other display methods here, it can be
     * called from any thread.
     */
    public final void showCompletion() {
        FirmwareActivityTask action = new FirmwareActivityTask(1);
        action.activity = this;
        VarHandle.storeStoreFence();
        runOnUiThread(action);
    }

    /**
     * The analytics event records the device feature, the firmware-update event, the canceled
     * state and, as extra, the analytics name of the update mode resolved for this device.
     */
    public final void reportCancelledUpdate(BeatsDeviceApi device) {
        String analyticsText = AnalyticsUtils.getAnalyticsName(UpdateModeResolver.resolveUpdateMode(device));

        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
        builder.eventName = ViennaAnalytics.Feature.FW_UPDATE;
        builder.setValue(ViennaAnalytics.State.CANCELED);
        builder.extra = analyticsText;

        builder.build().send();
    }

    /**
     * The arguments are stored by position: deviceBattery goes into productId, batteryState into
     * chargingFlag, step into lowBatteryFlag and someBoolean into productImageFlag.
     */
    public final void updateScreen(boolean someBoolean, boolean batteryState, boolean step, int deviceBattery) {
        LowBatteryUiUpdater dispatcher = new LowBatteryUiUpdater();
        dispatcher.activity = this;
        dispatcher.productId = deviceBattery;
        dispatcher.chargingFlag = batteryState;
        dispatcher.lowBatteryFlag = step;
        dispatcher.productImageFlag = someBoolean;
        VarHandle.storeStoreFence();
        runOnUiThread(dispatcher);
    }

    @Override
    public final boolean allowsSwipeBack() {
        // Swipe-back is refused while the presenter reports that it is busy. Otherwise the
        // superclass method is called, its result is not used, and true is returned.
        if (stateMachine != null && stateMachine.isBusy()) {
            return false;
        }
        super.allowsSwipeBack();
        return true;
    }

    /**
     * The runnable is posted first. The just-updated mark is then set on the calling thread, so it
     * may land before the runnable runs.
     */
    public final void onDeviceUpdated(BeatsDeviceApi device) {
        DispatchRunnable action = new DispatchRunnable(26);
        action.target = this;
        action.argument = device;
        VarHandle.storeStoreFence();
        runOnUiThread(action);

        // The instanceof test alone already rules out null, so only SingleDevice instances are
        // marked.
        if (device != null && device instanceof SingleDevice) {
            device.setJustUpdated();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the card layout after rotation or other configuration changes.
        ViewFinder.updateLayout(cardLayout);
    }
}

/*
 * Shows the release notes for the connected device together with the button that starts the
 * update, backed by a ReleaseNotesController built in onCreate. onResume points the controller at
 * this activity and sends the user to the welcome screen if the device is gone. It then registers
 * the controller's subscription once and fills in the notes text. exitWithAnimation marks the
 * controller as leaving and stops the firmware transfer. onDestroy does the same when a
 * GATT-capable device matches none of the connected GATT devices. startActivity drops starts
 * unless the activity is resumed; navigateToWelcome calls the superclass directly, so that check
 * does not apply to it.
 */
package com.apple.vienna.v4.interaction.presentation.screens.update;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import unnamed.ConnectionManagerImpl;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;
import java.util.stream.Stream;

import unnamed.ActivityTransitionListener;
import unnamed.AdapterHelper;
import unnamed.AppContainer;
import unnamed.AppFlags;
import unnamed.BaseToolbarActivity;
import unnamed.BatteryGate;
import unnamed.CamConstants;
import unnamed.ClickListener3;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import unnamed.ContextualDelegate;
import unnamed.DevicePredicate;
import unnamed.LifecycleState;
import unnamed.ReleaseNotesController;
import unnamed.ServiceModuleInstaller;
import unnamed.StartUpdateListener;
import unnamed.UiActionTask;
import unnamed.ViewActionDispatcher;
import unnamed.ViewFinder;

public class ReleaseNotesActivity extends BaseToolbarActivity {
    public CardLayout cardLayout;
    public TextView releaseNotesView;
    public Button startUpdateButton;
    public ImageView loadingImageView;

    public ReleaseNotesController updateController;
    /**
     * Static, so one timer is shared by every instance. onDestroy cancels it and sets it to null.
     */
    public static CountDownTimer countdownTimer;
    /**
     * Bound to the main looper. exitWithAnimation clears every pending callback and message on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final StartUpdateListener startUpdateListener;

    public ReleaseNotesActivity() {
        StartUpdateListener listener = new StartUpdateListener(9);
        listener.target = this;
        VarHandle.storeStoreFence();
        startUpdateListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_release_notes);

        releaseNotesView = findViewById(R.id.release_notes_description);
        cardLayout = findViewById(R.id.release_notes_card);
        // The card starts invisible, before the enter animation begins on it below.
        cardLayout.setVisibility(View.INVISIBLE);
        loadingImageView = findViewById(R.id.img_circular_loading);

        startUpdateButton = findViewById(R.id.start_update);
        startUpdateButton.setOnClickListener(startUpdateListener);

        ViewFinder.updateLayout(cardLayout);
        View touch_outside = findViewById(R.id.touch_outside);

        touch_outside.setClickable(true);
        // Outside taps get a ClickListener3 of kind 7 that holds this activity and the tapped
        // view.
        ClickListener3 clickListener3 = new ClickListener3(7);
        clickListener3.target = this;
        clickListener3.argument = touch_outside;
        VarHandle.storeStoreFence();

        touch_outside.setOnClickListener(clickListener3);

        Animation mActivityCloseEnterAnimation = CamConstants.enterAnimation();
        ActivityTransitionListener transitionListener = new ActivityTransitionListener(0);
        transitionListener.activity = this;
        VarHandle.storeStoreFence();
        mActivityCloseEnterAnimation.setAnimationListener(transitionListener);
        cardLayout.startAnimation(mActivityCloseEnterAnimation);

        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(this);
        FirmwareUpdateManager updateManager = FirmwareUpdateManager.getInstance(this);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);

        AppContainer appContainer = AppContainer.getInstance(this);

        ReleaseNotesController controller = new ReleaseNotesController();
        // isLeaving starts false and is reset to false on each resume. It becomes true only in
        // exitWithAnimation or on onDestroy's disconnect path.
        controller.isLeaving = false;
        ContextualDelegate changeListener = new ContextualDelegate(5);
        changeListener.target = controller;
        VarHandle.storeStoreFence();
        controller.listener = changeListener;

        controller.firmwareManager = updateManager;
        controller.connectionHandle = connectionManager;
        // The device is captured once, here. onResume checks this stored reference rather than
        // asking the connection manager again.
        controller.device = ((ConnectionManagerImpl) connectionManager).getConnectedDevice();
        controller.bluetoothManager = bluetoothManager;
        controller.batteryManager = batteryManager;
        controller.firmwareRepository = appContainer;
        controller.batteryGate = new BatteryGate();
        VarHandle.storeStoreFence();
        updateController = controller;

        updateController.host = this;
        OnBackPressedCallback callback = new UiActionTask(ReleaseNotesActivity.this, 15);
        getOnBackPressedDispatcher().addCallback(ReleaseNotesActivity.this, callback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ReleaseNotesController controller = this.updateController;

        BeatsDeviceApi device = controller.device;
        controller.activity = this;
        controller.isLeaving = false;

        // No return follows this call, so the rest of onResume still runs. With a null device the
        // notes block is skipped; with a disconnected device the notes are still filled in.
        if (device == null || !device.isConnected()) {
            controller.activity.navigateToWelcome();
        }

        // The subscription is created only once per controller and, since this class does not
        // unregister it on pause, it is kept across resumes.
        if (controller.subscription == null) {
            AdapterHelper helper = ((ConnectionManagerImpl) controller.connectionHandle).getCompat().createHelper();
            helper.callback = new ServiceModuleInstaller(13);
            ViewActionDispatcher dispatcher = new ViewActionDispatcher(9);
            dispatcher.target = controller;
            VarHandle.storeStoreFence();
            helper.register(dispatcher);
            controller.subscription = helper;
        }

        if (controller.activity != null) {
            if (device != null) {
                // Notes from the repository, looked up by serial number, take priority. The
                // firmware manager's notes are used only when the repository has no entry or that
                // entry's notes are null.
                Firmware serialFirmware = controller.firmwareManager.getFirmware(device);
                Firmware firmwareBySerial = controller.firmwareRepository.getFirmware(device.getSerialNumber());
                String releaseNotes = null;
                if (firmwareBySerial != null) {
                    releaseNotes = firmwareBySerial.getReleaseNotes();
                }
                if (releaseNotes == null && serialFirmware != null) {
                    releaseNotes = serialFirmware.getReleaseNotes();
                }
                ReleaseNotesActivity activity = controller.activity;
                if (releaseNotes != null) {
                    // Renders the notes as compact HTML. When neither source has notes, the text
                    // keeps whatever it held before.
                    activity.releaseNotesView.setText(Html.fromHtml(releaseNotes, Html.FROM_HTML_MODE_COMPACT));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The controller is released before the shared timer is cancelled.
        updateController.release();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // When AppFlags.skipChecks is set, the firmware transfer is left running on destroy.
        if (!AppFlags.skipChecks) {
            ReleaseNotesController controller = updateController;
            if (controller != null) {
                BeatsDeviceApi device = controller.device;
                if (device != null && device.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)) {
                    // 7 is the GATT profile
                    Stream connectedDevices = controller.bluetoothManager.getConnectedDevices(7).stream();
                    DevicePredicate devicePredicate = new DevicePredicate(1);
                    devicePredicate.delegate = controller;
                    VarHandle.storeStoreFence();
                    // The transfer is stopped only when no connected GATT device matches the
                    // predicate bound to the controller. An empty list counts as no match.
                    if (!connectedDevices.anyMatch(devicePredicate)) {
                        controller.isLeaving = true;
                        controller.firmwareManager.stopFirmwareTransfer();
                    }
                }
            }
        }
    }

    public final void exitWithAnimation() {
        Animation mActivityCloseEnterAnimation = CamConstants.exitAnimation();
        ActivityTransitionListener transitionListener = new ActivityTransitionListener(1);
        transitionListener.activity = this;
        VarHandle.storeStoreFence();
        mActivityCloseEnterAnimation.setAnimationListener(transitionListener);
        cardLayout.startAnimation(mActivityCloseEnterAnimation);
        // A null token removes every pending callback and message, so nothing queued on the
        // handler runs after the exit starts.
        mainHandler.removeCallbacksAndMessages(null);
        ReleaseNotesController controller = this.updateController;
        controller.isLeaving = true;
        controller.firmwareManager.stopFirmwareTransfer();
    }

    public final void navigateToWelcome() {
        // Calls super.startActivity, so the RESUMED check in the override below does not apply;
        // this path is reached from onResume. The intent carries no flags, and finishAffinity then
        // closes this activity and the ones below it in the same affinity.
        updateController.release();
        super.startActivity(new Intent(this, WelcomeActivity.class));
        // Zero animation ids suppress the transition to the welcome screen.
        overridePendingTransition(0, 0);
        finishAffinity();
    }

    @Override
    public final void startActivity(Intent intent) {
        // Starts requested while the activity is not at least RESUMED are silently dropped.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            super.startActivity(intent);
        }
    }
}

/*
 * One click listener class serves many buttons: kind, fixed at construction, picks the action, and
 * target, set afterwards, is cast to the screen or fragment that this kind expects. The actions
 * confirm or close activities, switch the partner stereo side, start the sharing and pairing
 * coroutines, write a button mode and send an analytics event, and route past the migration
 * message to the welcome screen. A kind with no case returns without doing anything.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;


import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising.HeartRateAdvertisingActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.apple.vienna.v4.interaction.presentation.screens.migration.MigrationMessageActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Must hold the object that this kind's case casts to before the first click; any other type
     * fails with ClassCastException.
     */
    public Object target;
    /**
     * Selects the switch case in onClick and cannot change after construction.
     */
    public final int kind;

    public ViewClickDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        boolean z = false;
        Object obj = this.target;
        switch (i) {
            case 3:
                AppUpdateReleaseNotesActivity appUpdateReleaseNotesActivity = (AppUpdateReleaseNotesActivity) obj;
                int releaseNotesScreenId = AppUpdateReleaseNotesActivity.DEFAULT_ID;
                appUpdateReleaseNotesActivity.onContinueClicked();
                return;
            case 5:
                PartnerModePresenter partnerModePresenter = ((PartnerModeFragment) obj).presenter;
                if (partnerModePresenter != null) {
                    BeatsDeviceApi beatsDeviceApi = partnerModePresenter.device;
                    if (beatsDeviceApi != null) {
                        // Flips between the two stereo sides: when the current mode is left it
                        // becomes right, and any other current mode becomes left.
                        BeatsClient.TwsMode partnerMode = beatsDeviceApi.getPartnerMode();
                        BeatsClient.TwsMode twsMode = BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT;
                        if (partnerMode == twsMode) {
                            twsMode = BeatsClient.TwsMode.TWS_MODE_STEREO_RIGHT;
                        }
                        // The callback receives the presenter before the device call, and the
                        // store fence orders that write before the callback is handed on.
                        AccessibilityNodeManager partnerModeCallback = new AccessibilityNodeManager(17, z);
                        partnerModeCallback.target = partnerModePresenter;
                        VarHandle.storeStoreFence();
                        beatsDeviceApi.setPartnerMode(twsMode, partnerModeCallback);
                        return;
                    }
                    return;
                }
                // A presenter that was never set fails with Kotlin's uninitialized-property
                // exception, which names presenter.
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            case 6:
                SharingModeFragment partnerModeFragment2 = (SharingModeFragment) obj;
                // Starts the sharing coroutine in the fragment's scope, and the click returns
                // without waiting for it.
                CoroutineLauncher.launch(partnerModeFragment2.coroutineScope, null, null, new SharingDialogCoroutine(partnerModeFragment2, null, 3), 3);
                return;
            case 7:
                BluetoothDeviceViewModel bluetoothDeviceViewModel = ((BluetoothDeviceFragment) obj).viewModel;
                if (bluetoothDeviceViewModel != null) {
                    ConnectionController bluetoothDeviceHandlerHolder = bluetoothDeviceViewModel.handler;
                    BluetoothDeviceItem bluetoothDeviceItem = (BluetoothDeviceItem) bluetoothDeviceViewModel.selectedItem.getValue();
                    // With no selected item the click does nothing.
                    if (bluetoothDeviceItem != null) {
                        BluetoothDevice bluetoothDevice = bluetoothDeviceItem.device;
                        bluetoothDevice.getName();
                        int deviceState = bluetoothDeviceItem.state;
                        // State 0 starts pairing, state 2 disconnects, and any other state is
                        // ignored.
                        if (deviceState != 0) {
                            if (deviceState == 2) {
                                ((PairingController) bluetoothDeviceHandlerHolder).disconnect();
                            }
                            return;
                        }
                        AccessibilityNodeManager pairingCallback = bluetoothDeviceViewModel.pairingCallback;
                        PairingController pairingController = (PairingController) bluetoothDeviceHandlerHolder;
                        pairingController.getClass();
                        CoroutineScope pairingScope = pairingController.scope;
                        bluetoothDevice.getAddress();
                        // The callback is stored before the coroutines start, so they can report
                        // through it.
                        pairingController.callback = pairingCallback;
                        PairingRequest pairingRequest = new PairingRequest(TransportType.CLASSIC, 0);
                        // Any bond and connection watchers from an earlier click are cancelled
                        // first, so a repeated click does not leave two of each running.
                        Job bondStateJob = pairingController.bondStateJob;
                        if (bondStateJob != null) {
                            bondStateJob.cancel(null);
                        }
                        pairingController.bondStateJob = null;
                        Job connectionStateJob = pairingController.connectionStateJob;
                        if (connectionStateJob != null) {
                            connectionStateJob.cancel(null);
                        }
                        pairingController.connectionStateJob = null;
                        // Starts fresh bond-state and connection-state watchers, variants 1 and 2,
                        // and then the pairing action for this device with a classic-transport
                        // request.
                        pairingController.bondStateJob = CoroutineLauncher.launch(pairingScope, null, null, new DeviceStateCoroutine(pairingController, null, 1), 3);
                        pairingController.connectionStateJob = CoroutineLauncher.launch(pairingScope, null, null, new DeviceStateCoroutine(pairingController, null, 2), 3);
                        CoroutineLauncher.launch(pairingScope, null, null, new ActionLambda(pairingController, bluetoothDevice, pairingRequest, pairingCallback, null, 8), 3);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                AllSetFirmwareUpdateActivity allSetFirmwareUpdateActivity = (AllSetFirmwareUpdateActivity) obj;
                int firmwareScreenId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
                allSetFirmwareUpdateActivity.onDoneClicked();
                return;
            case 8:
                ItemClickHandler buttonModeCallback = (ItemClickHandler) ((SelectableListAdapter) obj).holder;
                // The view's tag holds the chosen option; a missing tag throws
                // NullPointerException at getClass, and a non-Integer tag fails the cast.
                Object tag = view.getTag();
                tag.getClass();
                int intValue = ((Integer) tag).intValue();
                ButtonConfigurationViewModel configuration = ((ButtonConfigurationFragment) buttonModeCallback.h).getViewModel();
                // The callback carries the configuration and the chosen mode, and the fence orders
                // these writes before the callback is passed to the device.
                ButtonModeCallback buttonMode = new ButtonModeCallback(1, (byte) 0);
                buttonMode.configuration = configuration;
                buttonMode.mode = intValue;
                VarHandle.storeStoreFence();
                BeatsDeviceApi beatsDeviceApi2 = configuration.device;
                // Option 1 maps to device mode 1, and every other option maps to 5; for example,
                // tag 3 gives 5.
                int newButtonMode = intValue == 1 ? 1 : 5;
                ViennaAnalytics.Earbud analyticsSide;
                // When option 1 is selected, the right side takes the new mode and the left side's
                // current mode is sent back unchanged; otherwise it is the reverse. The analytics
                // side follows the same choice.
                if (configuration.selectedOption == 1) {
                    int buttonModeLeft = beatsDeviceApi2.getButtonModeLeft();
                    beatsDeviceApi2.setButtonMode(buttonModeLeft, newButtonMode, buttonMode);
                    analyticsSide = ViennaAnalytics.Earbud.RIGHT;
                } else {
                    int buttonModeRight = beatsDeviceApi2.getButtonModeRight();
                    beatsDeviceApi2.setButtonMode(newButtonMode, buttonModeRight, buttonMode);
                    analyticsSide = ViennaAnalytics.Earbud.LEFT;
                }
                ButtonMode buttonFunction;
                // Device mode 1 is reported as VoiceAssistant and mode 5 as Anc.
                if (newButtonMode != 1) {
                    if (newButtonMode == 5) {
                        buttonFunction = ButtonMode.Anc;
                    } else {
                        buttonFunction = ButtonMode.NONE;
                    }
                } else {
                    buttonFunction = ButtonMode.VoiceAssistant;
                }
                ViennaAnalytics.State customization;
                // Every function other than VoiceAssistant is reported as noise control.
                switch (buttonFunction) {
                    case VoiceAssistant:
                        customization = ViennaAnalytics.State.VOICE_ASSISTANT;
                        break;
                    default:
                        customization = ViennaAnalytics.State.NOISE_CONTROL;
                        break;
                }
                // The event records the device-feature category, the button-mode feature, the
                // chosen state, and the earbud side's enum name as its extra.
                AnalyticsEventBuilder analyticsEvent = new AnalyticsEventBuilder();
                ViennaAnalytics.Category category = ViennaAnalytics.Category.DEVICE_FEATURE;
                category.getClass();
                analyticsEvent.category = category;
                ViennaAnalytics.Feature action = ViennaAnalytics.Feature.BUTTON_MODE;
                action.getClass();
                analyticsEvent.eventName = action;
                analyticsEvent.setValue(customization);
                analyticsEvent.extra = analyticsSide.name();
                analyticsEvent.build().send();
                return;
            case 12:
                ProductTourFragment2 productTourFragment2 = (ProductTourFragment2) obj;
                productTourFragment2.listener.presenter.onCloseClicked();
                return;
            case 16:
                // The stored activity acts as the router; when it is unset, the error names the
                // property router.
                FakeDeviceActivity fakeDeviceActivity = ((DeviceCollectionFragment) obj).fakeDeviceActivity;
                if (fakeDeviceActivity != null) {
                    fakeDeviceActivity.showFragment(new FakeDeviceEditFragment());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("router");
                    throw null;
                }
            case 18:
                FindMyBeatsActivity findMyBeatsActivity = (FindMyBeatsActivity) obj;
                int findMyScreenId = FindMyBeatsActivity.DEFAULT_VALUE;
                findMyBeatsActivity.onLocateClicked();
                return;
            case 21:
                FragmentActivity hostActivity = ((GrabSpeakerModeFragment) obj).getActivity();
                // A fragment with no host activity ignores the click; otherwise it behaves like
                // the back button.
                if (hostActivity != null) {
                    OnBackPressedDispatcher actionBarHolder = hostActivity.getOnBackPressedDispatcher();
                    if (actionBarHolder != null) {
                        actionBarHolder.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 22:
                HeartRateAdvertisingActivity heartRateAdvertisingActivity = (HeartRateAdvertisingActivity) obj;
                int advertisingScreenId = HeartRateAdvertisingActivity.DEFAULT_ID;
                heartRateAdvertisingActivity.finish();
                return;
            case 23:
                HeartRateLearnMoreActivity heartRateLearnMoreActivity = (HeartRateLearnMoreActivity) obj;
                int learnMoreScreenId = HeartRateLearnMoreActivity.DEFAULT_ID;
                heartRateLearnMoreActivity.finish();
                return;
            case 28:
                MigrationMessageActivity migrationMessageActivity = (MigrationMessageActivity) obj;
                int migrationScreenId = MigrationMessageActivity.DEFAULT_INDEX;
                // Records the migration message as shown before leaving this screen; apply writes
                // the preference in the background.
                AppContainer.getInstance(migrationMessageActivity).preferences.edit().putBoolean("key_bond_migration_message_displayed", true).apply();
                // finish does not end this method, so the welcome screen is still started, using
                // an intent built from the application context.
                migrationMessageActivity.finish();
                migrationMessageActivity.startActivity(new Intent(migrationMessageActivity.getApplicationContext(), WelcomeActivity.class));
                return;
        }
    }
}

/*
 * Assigns a button mode to the earbud selected in the controller: kind 0 assigns noise control
 * (ButtonMode.Anc), and any other kind assigns the voice assistant. Both branches read the current
 * modes from the device API and return early if that bud already has the target mode. Otherwise
 * they build a new ButtonModeState, post a ButtonEvent to the controller's primaryDriver and send
 * an analytics event naming the bud side. Last, they write all four mode codes to the device with
 * a ButtonModeMapper callback of the matching kind. The viewModel field must be set before the
 * first click.
 */
package unnamed;

import android.view.View;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.lang.invoke.VarHandle;

public final class ButtonModeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for noise control, any other value for the voice assistant.
     * It also decides the kind of ButtonModeMapper passed with the write (0 or 1).
     */
    public final int kind;
    /**
     * Only its viewModel's current value is used, cast to AncModeController, so this must be
     * assigned before any click reaches onClick.
     */
    public AncConfigHeadFragment viewModel;

    public ButtonModeClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // The controller supplies both the selected bud side (config) and the device API
                // that is read here and written below.
                AncModeController controller = (AncModeController) viewModel.viewModel.getValue();
                BudSide side = controller.config;
                BeatsDeviceApi device = controller.deviceApi;
                ButtonMode mode = ButtonModeUtils.modeFor(side, EnumEntriesFactory.readButtonModes(device));
                ButtonMode anc = ButtonMode.Anc;
                // When the bud already has the mode, nothing is posted, logged or written to the
                // device.
                if (mode != anc) {
                    BudSide currentSide = controller.config;
                    ButtonModeState current = EnumEntriesFactory.readButtonModes(device);
                    ButtonModeState newMode;
                    // Only the selected side's slot receives the new mode; the other mode argument
                    // is null, and the last argument differs per side.
                    if (currentSide == BudSide.Left) {
                        newMode = ButtonModeState.copy(current, anc, null, null, 30);
                    } else {
                        newMode = ButtonModeState.copy(current, null, anc, null, 29);
                    }
                    // The event is posted to primaryDriver before the device write is started.
                    ButtonEvent event = new AncButtonEvent();
                    event.enabled = true;
                    controller.primaryDriver.setValue(event);
                    AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                    builder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                    builder.eventName = ViennaAnalytics.Feature.BUTTON_MODE_ADVANCED;
                    builder.setValue(ViennaAnalytics.State.NOISE_CONTROL);
                    // The extra holds the constant's name, LEFT or RIGHT, for the bud being
                    // changed.
                    builder.extra = (controller.config == BudSide.Left ? ViennaAnalytics.Earbud.LEFT : ViennaAnalytics.Earbud.RIGHT).name();
                    builder.build().send();
                    // All four slots, including the cached ones carried over from the current
                    // state, are converted because setButtonMode takes the full set in one call.
                    int leftMode = ButtonModeUtils.toCode(newMode.leftMode);
                    int rightMode = ButtonModeUtils.toCode(newMode.rightMode);
                    int cachedLeftMode = ButtonModeUtils.toCode(newMode.cachedLeftMode);
                    int cachedRightMode = ButtonModeUtils.toCode(newMode.cachedRightMode);
                    BeatsDeviceApi target = controller.deviceApi;
                    ButtonModeMapper callback = new ButtonModeMapper(0);
                    callback.controller = controller;
                    // The fence orders the callback's controller write before the callback is
                    // handed over, so a thread that later runs it sees the field set.
                    VarHandle.storeStoreFence();
                    target.setButtonMode(leftMode, rightMode, cachedLeftMode, cachedRightMode, callback);
                }
                return;
            }
            // Same flow as case 0 with the voice assistant as target; the event is created with
            // enabled false and the callback with kind 1.
            default: {
                AncModeController controller = (AncModeController) viewModel.viewModel.getValue();
                BudSide side = controller.config;
                BeatsDeviceApi device = controller.deviceApi;
                ButtonMode mode = ButtonModeUtils.modeFor(side, EnumEntriesFactory.readButtonModes(device));
                ButtonMode voiceAssistant = ButtonMode.VoiceAssistant;
                if (mode != voiceAssistant) {
                    BudSide currentSide = controller.config;
                    ButtonModeState current = EnumEntriesFactory.readButtonModes(device);
                    ButtonModeState newMode;
                    if (currentSide == BudSide.Left) {
                        newMode = ButtonModeState.copy(current, voiceAssistant, null, null, 30);
                    } else {
                        newMode = ButtonModeState.copy(current, null, voiceAssistant, null, 29);
                    }
                    ButtonEvent event = new VoiceAssistantButtonEvent();
                    event.enabled = false;
                    controller.primaryDriver.setValue(event);
                    AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                    builder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                    builder.eventName = ViennaAnalytics.Feature.BUTTON_MODE_ADVANCED;
                    builder.setValue(ViennaAnalytics.State.VOICE_ASSISTANT);
                    builder.extra = (controller.config == BudSide.Left ? ViennaAnalytics.Earbud.LEFT : ViennaAnalytics.Earbud.RIGHT).name();
                    builder.build().send();
                    int leftMode = ButtonModeUtils.toCode(newMode.leftMode);
                    int rightMode = ButtonModeUtils.toCode(newMode.rightMode);
                    int cachedLeftMode = ButtonModeUtils.toCode(newMode.cachedLeftMode);
                    int cachedRightMode = ButtonModeUtils.toCode(newMode.cachedRightMode);
                    BeatsDeviceApi target = controller.deviceApi;
                    ButtonModeMapper callback = new ButtonModeMapper(1);
                    callback.controller = controller;
                    VarHandle.storeStoreFence();
                    target.setButtonMode(leftMode, rightMode, cachedLeftMode, cachedRightMode, callback);
                }
                return;
            }
        }
    }
}

package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The press-and-hold volume control of the noise control and volume screen (ComponentFactory kind
 * 10 builds it): with volume control on, press and hold on the buds sets the volume (the left
 * down and the right up, until the volume configuration changes it), and the modes they had (noise control, voice assistant) are kept as the device's cached modes, to come
 * back when it is turned off. state (under all its names) holds the PressAndHoldState.
 */
public final class CustomConfigurationViewModel extends ViewModel implements StateUpdateListener {
    public BeatsDeviceApi deviceApi;
    public BeatsDeviceApi lastDevice;
    public MutableLiveData stateSource;
    public MutableLiveData state;
    public MutableLiveData configState;
    public MutableLiveData settings;

    private static int label(ButtonMode mode) {
        if (mode == ButtonMode.VolumeUp) {
            return R.string.press_and_hold_volume_up;
        }
        if (mode == ButtonMode.VolumeDown) {
            return R.string.press_and_hold_volume_down;
        }
        return mode == ButtonMode.VoiceAssistant ? R.string.custom_config_voice_assistant : R.string.custom_config_noise_control;
    }

    /** Volume control is on when both buds' press and hold set the volume. */
    private static boolean isVolume(ButtonModeState modes) {
        return (modes.leftMode == ButtonMode.VolumeUp || modes.leftMode == ButtonMode.VolumeDown)
                && (modes.rightMode == ButtonMode.VolumeUp || modes.rightMode == ButtonMode.VolumeDown);
    }

    /** Reads the device's modes again into the state. */
    public void refresh() {
        ButtonModeState modes = EnumEntriesFactory.readButtonModes(deviceApi);
        state.postValue(new PressAndHoldState(isVolume(modes), new LabelPair(label(modes.leftMode), label(modes.rightMode))));
    }

    /**
     * Turns volume control on (the buds' modes become the cached ones, the live ones volume down
     * and up) or off (the cached modes, or
     * noise control where none is cached, come back); the state follows once the device confirms.
     */
    public void setVolumeControlEnabled(boolean enabled) {
        ButtonModeState modes = EnumEntriesFactory.readButtonModes(deviceApi);
        if (enabled == isVolume(modes)) {
            return;
        }
        int left;
        int right;
        int cachedLeft;
        int cachedRight;
        if (enabled) {
            left = ButtonModeUtils.toCode(ButtonMode.VolumeDown);
            right = ButtonModeUtils.toCode(ButtonMode.VolumeUp);
            cachedLeft = ButtonModeUtils.toCode(modes.leftMode);
            cachedRight = ButtonModeUtils.toCode(modes.rightMode);
        } else {
            left = ButtonModeUtils.toCode(modes.cachedLeftMode == ButtonMode.NONE ? ButtonMode.Anc : modes.cachedLeftMode);
            right = ButtonModeUtils.toCode(modes.cachedRightMode == ButtonMode.NONE ? ButtonMode.Anc : modes.cachedRightMode);
            cachedLeft = 0;
            cachedRight = 0;
        }
        deviceApi.setButtonMode(left, right, cachedLeft, cachedRight, written -> {
            refresh();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Stops following the device. */
    public void reset() {
        deviceApi.unsetStateUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        reset();
    }
}

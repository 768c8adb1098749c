package unnamed;

import androidx.lifecycle.ViewModel;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The press-and-hold volume control of the noise control and volume screen (ComponentFactory kind
 * 10 builds it): with volume control on, press and hold on the buds sets the volume, and the
 * modes they had (noise control, voice assistant) are kept as the device's cached modes, to come
 * back when it is turned off. state (under all its names) holds the PressAndHoldState.
 */
public final class CustomConfigurationViewModel extends ViewModel implements StateUpdateListener {
    public BeatsDeviceApi deviceApi;
    public BeatsDeviceApi lastDevice;
    public LiveDataSource stateSource;
    public LiveDataSource state;
    public LiveDataSource configState;
    public LiveDataSource settings;

    private static int label(ButtonMode mode, boolean volume, int volumeLabel) {
        if (volume) {
            return volumeLabel;
        }
        return mode == ButtonMode.VoiceAssistant ? R.string.custom_config_voice_assistant : R.string.custom_config_noise_control;
    }

    /** Reads the device's modes again into the state. */
    public void refresh() {
        ButtonModeState modes = EnumEntriesFactory.readButtonModes(deviceApi);
        boolean volume = modes.leftMode == ButtonMode.NONE && modes.rightMode == ButtonMode.NONE;
        ButtonMode left = volume ? modes.cachedLeftMode : modes.leftMode;
        ButtonMode right = volume ? modes.cachedRightMode : modes.rightMode;
        state.postValue(new PressAndHoldState(volume, new LabelPair(label(left, volume, R.string.press_and_hold_volume_down), label(right, volume, R.string.press_and_hold_volume_up))));
    }

    /**
     * Turns volume control on (the buds' modes become the cached ones) or off (the cached modes, or
     * noise control where none is cached, come back); the state follows once the device confirms.
     */
    public void setVolumeControlEnabled(boolean enabled) {
        ButtonModeState modes = EnumEntriesFactory.readButtonModes(deviceApi);
        boolean volume = modes.leftMode == ButtonMode.NONE && modes.rightMode == ButtonMode.NONE;
        if (enabled == volume) {
            return;
        }
        int left;
        int right;
        int cachedLeft;
        int cachedRight;
        if (enabled) {
            left = 0;
            right = 0;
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

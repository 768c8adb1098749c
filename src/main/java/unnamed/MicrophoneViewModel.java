package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The microphone screen's view model: the device it edits and the mode the screen shows
 * (modeState); a write the device refuses puts the device's own mode back into modeState.
 */
public final class MicrophoneViewModel extends ViewModel {
    public BeatsDeviceApi deviceApi;
    public BeatsDeviceApi lastDevice;
    public MutableLiveData modeState;
}

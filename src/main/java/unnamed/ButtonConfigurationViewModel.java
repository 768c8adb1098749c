package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The button configuration screen's view model: the device, which button is edited
 * (selectedOption: 1 the right one, any other the left one), the option the screen marks
 * (selectedMode, also modeChanges: 1 voice assistant, 0 noise control) and the answer to the last
 * write (statusChanges: true accepted, false refused).
 */
public final class ButtonConfigurationViewModel extends ViewModel {
    public BeatsDeviceApi device;
    public BeatsDeviceApi lastDevice;
    public MutableLiveData selectedMode;
    public MutableLiveData modeChanges;
    public MutableLiveData statusChanges;
    public int selectedOption;
}

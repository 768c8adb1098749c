package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The mute screen's view model: the device read when it was made, the preference store that
 * remembers the mute popup card per product, and the press the device holds (endCallState, an
 * EndCallPressTarget set when a write is answered).
 */
public final class MuteViewModel extends ViewModel {
    public BeatsDeviceApi device;
    public AppContainer appProvider;
    public MutableLiveData endCallState;
}

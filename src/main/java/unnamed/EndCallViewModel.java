package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The end-call screen's view model: the device read when it was made, the preference store that
 * remembers the end-call popup card per product, and the gesture the device holds (endCallState,
 * an EndCallMode set when a write is answered).
 */
public final class EndCallViewModel extends ViewModel {
    public BeatsDeviceApi beatsDevice;
    public AppContainer appContainer;
    public MutableLiveData endCallState;
}

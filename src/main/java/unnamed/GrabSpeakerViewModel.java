package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * GrabSpeakerModeFragment's view model: the device connected when it is made, when the wait for
 * the second speaker started (startTime, elapsedRealtime; 0 until the first view) and state, which
 * gets TRUE once the device reports that it shares with another speaker. The device's reports reach
 * listener while GrabSpeakerAction has it registered (action 2, on resume; action 3 removes it).
 */
public final class GrabSpeakerViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData();
    public long startTime;
    public BeatsDeviceApi device;

    /** onRetry: the device reported its sharing mode (DeviceEventHandler.onSharingModeChanged). */
    public final ScreenCallbacks listener = new ScreenCallbacks() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onDismiss() {
        }

        @Override
        public void onRetry() {
            BeatsDevice.SharingMode mode = device.getSharingMode();
            if (mode != null && mode != BeatsDevice.SharingMode.SINGLE && mode != BeatsDevice.SharingMode.NONE && mode != BeatsDevice.SharingMode.UNGROUP) {
                state.postValue(Boolean.TRUE);
            }
        }
    };

    /** Asks the device to report its sharing mode again; the answer reaches listener. */
    public void refresh() {
        if (device != null) {
            device.retrieveSharingModeConfig();
        }
    }
}

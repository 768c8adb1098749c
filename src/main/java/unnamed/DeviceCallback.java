package unnamed;

/**
 * Completion of a device write from a screen. Kind 25: the microphone screen's mode; when the
 * device refuses it, the mode the device still holds goes back into the view model's modeState,
 * so the screen marks it again. Kind 14: developer mode's EndCall test; the device keeps the value
 * it accepted, and nothing else follows.
 */
public final class DeviceCallback implements Completion {
    public final int kind;
    public MicrophoneFragment fragment;
    /** The use case flow's collector that the emitters hand their result to. */
    public kotlinx.coroutines.flow.FlowCollector results;

    public DeviceCallback(int kind) {
        this.kind = kind;
    }

    public DeviceCallback(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
        if (kind == 14) {
            return;
        }
        MicrophoneFragment screen = this.fragment;
        int value = screen.beatsDevice.getMicrophoneMode();
        for (MicrophoneMode mode : MicrophoneMode.values()) {
            if (mode.getValue() == value) {
                screen.viewModel.modeState.postValue(mode);
                return;
            }
        }
    }
}

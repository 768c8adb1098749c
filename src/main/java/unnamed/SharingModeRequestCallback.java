package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * Kind 3: the device's answer to SetSharingModeCoroutine's request. The sharing card's loading
 * dialog (shown through modeLive) is dismissed through eqLive; when the device took the mode, the
 * view model reads the shared device again.
 */
public final class SharingModeRequestCallback implements Function1 {
    public final int kind;
    public BeatsDevice.SharingMode mode;
    public BeatsBatteryViewModel viewModel;

    public SharingModeRequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        viewModel.eqLive.postValue(Boolean.TRUE);
        if (Boolean.TRUE.equals(result)) {
            viewModel.startObserving();
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import kotlin.Unit;

/**
 * The volume configuration screen's view model (ComponentFactory2 kind 7 builds it): with volume
 * control on, one bud's press and hold turns the volume up and the other's turns it down.
 * selectionState and uiState are one live data holding the VolumeSelectionState of budSide.
 */
public final class VolumeConfigViewModel extends ViewModel {
    public BeatsDeviceApi device;
    public Object pending;
    public StateLiveData selectionState;
    public StateLiveData uiState;
    public BudSide budSide;

    /**
     * Gives budSide's press and hold the volume mode and the other bud the opposite one; the
     * cached modes (what comes back when volume control is turned off) stay. The state follows
     * once the device confirms.
     */
    public void select(ButtonMode mode) {
        ButtonMode other = mode == ButtonMode.VolumeUp ? ButtonMode.VolumeDown : ButtonMode.VolumeUp;
        boolean left = budSide == BudSide.Left;
        int leftCode = ButtonModeUtils.toCode(left ? mode : other);
        int rightCode = ButtonModeUtils.toCode(left ? other : mode);
        device.setButtonMode(leftCode, rightCode, device.getCachedButtonModeLeft(), device.getCachedButtonModeRight(), written -> {
            int code = budSide == BudSide.Left ? device.getButtonModeLeft() : device.getButtonModeRight();
            selectionState.postValue(new VolumeSelectionState(budSide, ButtonModeUtils.toButtonMode(code)));
            return Unit.INSTANCE;
        });
    }
}

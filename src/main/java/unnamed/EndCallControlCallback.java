package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device's answer to a write of one setting: true once it holds it. Kind 1: the listening mode
 * rotation of AncModeController (applyAncMode). Kind 11: the end-call
 * gesture of EndCallFragment (setEndCallControl); its screen state gets the gesture the device
 * holds afterwards: the one sent when accepted, the device's own otherwise.
 */
public final class EndCallControlCallback implements Function1 {
    public final int kind;
    public EndCallFragment fragment;
    public EndCallMode mode;
    /** Kind 1: the noise-control controller and the state it sent. */
    public AncModeController owner;
    public ConnectionFlags flags;

    public EndCallControlCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        boolean accepted = (Boolean) result;
        switch (kind) {
            case 1: {
                // The rotation written shows once the device holds it; a refused write shows the
                // rotation the device still holds.
                AncModeController controller = this.owner;
                controller.primaryDriver.postValue(accepted ? flags : new ConnectionFlags(EnumEntriesFactory.readModeState(controller.deviceApi)));
                return Unit.INSTANCE;
            }
            default: {
                EndCallFragment screen = this.fragment;
                screen.viewModel.endCallState.postValue(accepted ? mode : EndCallMapper.fromDevice(screen.beatsDevice));
                return Unit.INSTANCE;
            }
        }
    }
}

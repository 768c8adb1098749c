package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device's answer to a call-control write (setEndCallControlV2): true once it holds the new
 * pair. The screen's state gets the choice the device holds afterwards: the one sent when
 * accepted, the device's own otherwise. Kind 2: EndCallFragment (mode); 4: MuteCallFragment
 * (target).
 */
public final class EndCallV2Callback implements Function1 {
    public final int kind;
    public Object fragment;
    public EndCallMode mode;
    public EndCallPressTarget pressTarget;
    public EndCallPressTarget target;

    public EndCallV2Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        boolean accepted = (Boolean) result;
        switch (kind) {
            case 2: {
                EndCallFragment screen = (EndCallFragment) fragment;
                screen.viewModel.endCallState.postValue(accepted ? mode : EndCallMapper.fromDevice(screen.beatsDevice));
                break;
            }
            default: {
                MuteCallFragment screen = (MuteCallFragment) fragment;
                EndCallPressTarget held = target;
                if (!accepted) {
                    held = EndCallPressTarget.PRESS_ONCE;
                    for (EndCallPressTarget candidate : EndCallPressTarget.values()) {
                        if (candidate.getValue() == screen.device.getMuteControl()) {
                            held = candidate;
                        }
                    }
                }
                screen.viewModel.endCallState.postValue(held);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

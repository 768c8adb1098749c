package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.SharingModeViewModel;

/**
 * Sends the sharing mode asked for to the connected device: SINGLE (the ungroup button) ungroups,
 * any other mode is set, after picking the step the screen shows meanwhile (the view model's step:
 * 0 amplify, 1 stereo, 2 DJ). A device already sharing in another mode is not asked: step 3 tells
 * to break that group first. The device's answer goes to the view model's result; without a device
 * the result is false at once. It runs once per request: a result already there is kept.
 */
public final class SharingModeSetup extends SuspendLambda2 implements Function2 {
    public final SharingModeViewModel viewModel;

    public SharingModeSetup(SharingModeViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SharingModeSetup(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SharingModeSetup) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (viewModel.result.getValue() != null) {
            return Unit.INSTANCE;
        }
        BeatsDevice.SharingMode mode = (BeatsDevice.SharingMode) viewModel.emitter.getValue();
        BeatsDeviceApi device = viewModel.device;
        if (device == null || mode == null) {
            viewModel.result.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        Function1 answer = value -> {
            viewModel.result.setValue(Boolean.TRUE.equals(value));
            return Unit.INSTANCE;
        };
        if (mode == BeatsDevice.SharingMode.SINGLE) {
            device.ungroupSharingMode(answer);
        } else {
            BeatsDevice.SharingMode current = device.getSharingMode();
            if (current != null && current != mode && current != BeatsDevice.SharingMode.SINGLE && current != BeatsDevice.SharingMode.NONE && current != BeatsDevice.SharingMode.UNGROUP) {
                viewModel.step.setValue(3);
                return Unit.INSTANCE;
            }
            viewModel.step.setValue(mode == BeatsDevice.SharingMode.AMPLIFY ? 0 : mode == BeatsDevice.SharingMode.STEREO ? 1 : 2);
            device.setSharingMode(mode, answer);
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public final class SetSharingModeCoroutine extends us4 implements vs1 {
    public final BeatsBatteryViewModel viewModel;
    public final BeatsDevice.e device;

    public SetSharingModeCoroutine(BeatsBatteryViewModel viewModel, BeatsDevice.e device, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.device = device;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Builds a fresh copy through o and runs its body at once with unit. The result of r is
        // ignored and unit is returned.
        SetSharingModeCoroutine coroutine = (SetSharingModeCoroutine) o((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Continuation o(Continuation continuation, Object value) {
        return new SetSharingModeCoroutine(this.viewModel, this.device, continuation);
    }

    @Override
    public final Object r(Object result) {
        CoroutineSingletons suspended = lr0.COROUTINE_SUSPENDED;
        yo5.P(result);
        BeatsBatteryViewModel beatsBatteryViewModel = this.viewModel;
        BeatsDeviceApi beatsDevice = beatsBatteryViewModel.getBeatsDevice();
        // modeLive is set to true before the request is made, so observers see it before the
        // callback can run.
        beatsBatteryViewModel.modeLive.postValue(Boolean.TRUE);
        p callback = new p(3);
        BeatsDevice.e device = this.device;
        callback.h = device;
        callback.i = beatsBatteryViewModel;
        // The fence orders the callback's field writes before the callback is handed to
        // setSharingMode.
        VarHandle.storeStoreFence();
        beatsDevice.setSharingMode(device, callback);
        return Unit.INSTANCE;
    }
}

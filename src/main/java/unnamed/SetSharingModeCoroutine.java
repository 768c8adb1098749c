/*
 * Coroutine body that asks the device to switch to a given sharing mode. invoke builds a fresh
 * instance bound to the new continuation and runs invokeSuspend on it directly. That call flags
 * the view model's mode state and starts the device request. The outcome is reported through a
 * callback rather than by suspending.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public final class SetSharingModeCoroutine extends SuspendLambda2 implements Function2 {
    public final BeatsBatteryViewModel viewModel;
    public final BeatsDevice.SharingMode device;

    public SetSharingModeCoroutine(BeatsBatteryViewModel viewModel, BeatsDevice.SharingMode device, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.device = device;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // create copies the view model and mode into a new instance, so this instance is reused
        // only as a template.
        SetSharingModeCoroutine coroutine = (SetSharingModeCoroutine) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new SetSharingModeCoroutine(this.viewModel, this.device, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, its exception is rethrown here before any work
        // starts.
        ResultKt.throwOnFailure(result);
        BeatsBatteryViewModel beatsBatteryViewModel = this.viewModel;
        BeatsDeviceApi beatsDevice = beatsBatteryViewModel.getBeatsDevice();
        // postValue sets the flag asynchronously, and the request below is sent whether or not
        // observers have seen it yet.
        beatsBatteryViewModel.modeLive.postValue(Boolean.TRUE);
        SharingModeRequestCallback callback = new SharingModeRequestCallback(3);
        BeatsDevice.SharingMode device = this.device;
        callback.mode = device;
        callback.viewModel = beatsBatteryViewModel;
        // The fence orders the callback's field writes before the callback is passed to the
        // device, so code that later invokes it sees both the mode and the view model.
        VarHandle.storeStoreFence();
        beatsDevice.setSharingMode(device, callback);
        // Unit is returned right away, and the device reports the outcome only through the
        // callback.
        return Unit.INSTANCE;
    }
}

package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v4.application.managers.BeatsDevice;

/**
 * Coroutine body that sets the model's connected value to DJ mode; it completes without
 * suspending.
 */
public final class SetDeviceStateCoroutine extends us4 implements vs1 {

    public final BeatsBatteryViewModel model;

    public SetDeviceStateCoroutine(BeatsBatteryViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation o(Continuation completion, Object value) {
        SetDeviceStateCoroutine coroutine = new SetDeviceStateCoroutine(model, completion);
        return coroutine;
    }

    @Override
    public final Object m(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        CoroutineScope scope1 = (CoroutineScope) scope;
        // Each invocation builds a fresh instance and runs it directly, then returns Unit.INSTANCE.
        SetDeviceStateCoroutine coroutine = (SetDeviceStateCoroutine) o(completion, scope1);
        Unit unit = Unit.INSTANCE;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        CoroutineSingletons foundation = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.model.connected.postValue(BeatsDevice.GroupMode.DJ);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that posts the DJ group mode to the model's connected holder and then finishes.
 * create builds a new instance bound to the same model and the given completion, and invoke runs
 * that instance's invokeSuspend at once with Unit. invokeSuspend has no suspension point, so it
 * never returns COROUTINE_SUSPENDED and completes in one step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.apple.vienna.v4.application.managers.BeatsDevice;

public final class SetDeviceStateCoroutine extends SuspendLambda2 implements Function2 {

    public final BeatsBatteryViewModel model;

    public SetDeviceStateCoroutine(BeatsBatteryViewModel model, Continuation completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SetDeviceStateCoroutine(model, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        CoroutineScope scope1 = (CoroutineScope) scope;
        // Each invocation builds a fresh instance and runs it directly, then returns Unit.INSTANCE.
        SetDeviceStateCoroutine coroutine = (SetDeviceStateCoroutine) create(completion, scope1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons foundation = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, before anything is posted.
        ResultKt.throwOnFailure(result);
        this.model.connected.postValue(BeatsDevice.GroupMode.DJ);
        return Unit.INSTANCE;
    }
}

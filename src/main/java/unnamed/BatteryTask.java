package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Battery work of BeatsBatteryViewModel after a device request; kind 2 follows a sharing mode answer.
 */
public final class BatteryTask extends SuspendLambda2 implements Function2 {
    public final BeatsBatteryViewModel viewModel;
    public final int kind;

    public BatteryTask(BeatsBatteryViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new BatteryTask(viewModel, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((BatteryTask) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Kind 2: the device answered a sharing mode request (ActionDispatcher2 kind 4): the
        // batteries are read again in the new channel order and loading ends.
        viewModel.updateBatteryState();
        viewModel.loading.postValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads BeatsBatteryViewModel's device state; kind picks the occasion (0 start, 1 device update, 3 device gone, 5 resume).
 */
public final class LoadCoroutine extends SuspendLambda2 implements Function2 {
    public final BeatsBatteryViewModel viewModel;
    public final int kind;

    public LoadCoroutine(BeatsBatteryViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new LoadCoroutine(viewModel, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((LoadCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Kind 3: the device left (not connected or inactive), so the sharing card closes
        // through the view model's volumeLive. The other kinds (0 start, 1 device update,
        // 5 resume) read the batteries again while a device is set.
        if (kind == 3) {
            viewModel.volumeLive.setValue(Boolean.TRUE);
        } else if (viewModel.beatsDevice != null) {
            viewModel.updateBatteryState();
        }
        return Unit.INSTANCE;
    }
}

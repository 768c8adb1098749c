/*
 * A two-argument suspend lambda that hands one byte block to viewModel.dataSource.receive. Each
 * invoke makes a fresh copy bound to the given continuation and runs it. label records whether
 * receive has already been called, so a resumption only checks the outcome and never sends the
 * block twice.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine DeviceEventHandler launches to hand one block of device data to the view model's
 * data source. kind is the role number the callers give (5).
 */
public final class DataRelayTask extends SuspendLambda2 implements Function2 {
    public final DeviceDataViewModelImpl viewModel;
    public final byte[] data;
    public final int kind;
    public int label;

    public DataRelayTask(DeviceDataViewModelImpl viewModel, byte[] data, Continuation continuation, int kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DataRelayTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The scope argument is dropped and viewModel, data and kind are copied, so each run
        // starts with its own label at 0.
        return new DataRelayTask(this.viewModel, this.data, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object received = this.viewModel.dataSource.receive(this.data, this);
            // When receive suspends, the marker goes back to the caller. The resumption re-enters
            // with label 1 and takes the else branch.
            if (received == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return received;
            }
        } else {
            // On resumption, a receive that failed is rethrown here; otherwise the result is Unit.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}

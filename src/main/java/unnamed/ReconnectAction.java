package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The sharing reconnect screen's view-model actions, launched on the view model's scope:
 * kind 1 (exit) forgets the shared address, so the welcome screen does not route back here, and
 * stops the attempt; kind 2 (screen shown) reports the shared device at once if it is connected
 * again already; kind 3 (screen paused) stops the attempt's subscriptions.
 */
public final class ReconnectAction extends SuspendLambda2 implements Function2 {
    public final ReconnectViewModel viewModel;
    public final int kind;

    public ReconnectAction(ReconnectViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ReconnectAction(this.viewModel, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReconnectAction) create((Continuation) continuation, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReconnectViewModel viewModel = this.viewModel;
        switch (this.kind) {
            case 1:
                viewModel.settings.preferences.edit().remove("key_shared_address").apply();
                viewModel.connector.disposeSubscriptions();
                break;
            case 2:
                BeatsDeviceApi device = viewModel.connectionManager.getConnectedDevice();
                if (device != null && device.getBluetoothAddress().equals(viewModel.settings.getSharedAddress())) {
                    viewModel.connectionLive.postValue(device);
                }
                break;
            default:
                viewModel.connector.disposeSubscriptions();
        }
        return Unit.INSTANCE;
    }
}

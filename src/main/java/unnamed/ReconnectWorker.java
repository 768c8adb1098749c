/*
 * Waits out what remains of the four hours since the shared device disconnected, then posts true
 * to statusLive. The label field lets one invokeSuspend run both before and after the delay
 * suspends. If there is no shared address or no stored device, it ends without posting.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The sharing reconnect view model's watch (kind 0), launched when the view model is made: it
 * waits until the shared device has been disconnected for four hours and then sets status, so the
 * screen gives up as its onResume check does.
 */
public final class ReconnectWorker extends SuspendLambda2 implements Function2 {
    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms.
     */
    public static final long LIMIT_MILLIS = 4 * 60 * 60 * 1000L;
    public final ReconnectViewModel viewModel;
    public final int kind;
    public int label;

    public ReconnectWorker(ReconnectViewModel viewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ReconnectWorker(this.viewModel, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReconnectWorker) create((Continuation) continuation, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReconnectViewModel viewModel = this.viewModel;
        // Label 0 is the first entry; after the delay resumes the coroutine, label is 1 and
        // control goes straight to the post.
        if (this.label == 0) {
            String address = viewModel.settings.getSharedAddress();
            BeatsDeviceApi device = address == null ? null : viewModel.deviceRepository.getDevice(address);
            if (device == null) {
                return Unit.INSTANCE;
            }
            // This is set before delaying so that the resumed call skips the lookup.
            this.label = 1;
            // Remaining wait is the limit minus the time since disconnection. For example, one
            // hour ago gives 10,800,000 ms. If four hours have already passed, the value is zero
            // or negative, and delay returns without suspending.
            Object delayed = DelayKt.delay(LIMIT_MILLIS - (System.currentTimeMillis() - device.getDisconnectionTime()), this);
            // When suspended, the marker goes back to the caller, and the resume re-enters
            // invokeSuspend.
            if (delayed == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return delayed;
            }
        }
        // postValue lets this run off the main thread.
        viewModel.statusLive.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

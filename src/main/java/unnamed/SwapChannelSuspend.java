/*
 * Coroutine body that swaps the left and right audio channels of the Beats device held by a
 * BeatsBatteryViewModel. When run, it first reports an ACTION/CLICK analytics event tagged
 * STEREO_SWAP_CHANNEL. It then asks the device to use the SWAP_L_R_CHANNEL sharing mode, passing a
 * dispatcher that targets the view model as callback. The body has no suspension point, so it
 * finishes in a single invokeSuspend call.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;

import java.lang.invoke.VarHandle;

public final class SwapChannelSuspend extends SuspendLambda2 implements Function2 {
    public final BeatsBatteryViewModel host;

    public SwapChannelSuspend(BeatsBatteryViewModel host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each start gets a fresh instance bound to the same view model and the new continuation.
        return new SwapChannelSuspend(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope3 = (CoroutineScope) obj;
        // Ignores the scope beyond the cast and runs the new instance's body at once with Unit as
        // input.
        return ((SwapChannelSuspend)create((Continuation) continuation, coroutineScope3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any side effects happen.
        ResultKt.throwOnFailure(result);
        BeatsBatteryViewModel host = this.host;
        BeatsDeviceApi beatsDevice = host.getBeatsDevice();

        AnalyticsEventBuilder eventBuilder = new AnalyticsEventBuilder();
        ViennaAnalytics.Category category = ViennaAnalytics.Category.ACTION;

        eventBuilder.category = category;

        eventBuilder.eventName = ViennaAnalytics.Feature.CLICK;
        ViennaAnalytics.State eventType = ViennaAnalytics.State.STEREO_SWAP_CHANNEL;

        // Sent before the command, so the event is logged even if the device call later fails.
        AnalyticsReporter.report(eventBuilder, eventType);

        BeatsDevice.SharingMode sharingMode = BeatsDevice.SharingMode.SWAP_L_R_CHANNEL;
        // The callback gets the view model as its target, so the outcome of the swap is delivered
        // back to it.
        ActionDispatcher2 callback = new ActionDispatcher2(4);
        callback.target = host;
        VarHandle.storeStoreFence();

        // The function always returns Unit right after this call, without waiting for the
        // callback.
        beatsDevice.setSharingMode(sharingMode, callback);
        return Unit.INSTANCE;
    }
}

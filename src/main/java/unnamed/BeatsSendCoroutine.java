/*
 * Coroutine body that makes one partner-change call, with arguments fixed at construction, to the
 * DeviceEventHandler reached through session.delegate.manager. invoke builds a fresh copy bound to
 * the given continuation and runs it at once. invokeSuspend never suspends and returns Unit
 * whether or not a handler is present.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;

public final class BeatsSendCoroutine extends SuspendLambda2 implements Function2 {
    public final byte[] payload;
    public final BeatsDeviceBridge session;
    public final BeatsClient.TwsMode target;
    public final String tag;
    public final int mode;
    public final boolean enabled;
    public final int priority;

    /**
     * The constructor's parameters come in a different order from the fields, so create must pass
     * them in this constructor order, not in field order.
     */
    public BeatsSendCoroutine(int mode, int priority, BeatsDeviceBridge session, Continuation completion, BeatsClient.TwsMode target, String tag, boolean enabled, byte[] payload) {
        super(2, completion);
        this.session = session;
        this.target = target;
        this.payload = payload;
        this.tag = tag;
        this.mode = mode;
        this.enabled = enabled;
        this.priority = priority;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BeatsSendCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // The copy receives the same session, target and payload array references, so changes made
        // to the array elsewhere are seen by both instances.
        return new BeatsSendCoroutine(this.mode, this.priority, this.session, completion, this.target, this.tag, this.enabled, this.payload);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before the handler is looked up.
        ResultKt.throwOnFailure(result);
        DeviceEventHandler handler = this.session.delegate.manager;
        // With no handler the event is dropped without any error.
        if (handler != null) {
            handler.onPartnerChanged(this.target, this.payload, this.tag, this.mode, this.enabled, this.priority);
        }
        return Unit.INSTANCE;
    }
}

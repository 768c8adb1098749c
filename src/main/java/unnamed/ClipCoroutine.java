/*
 * A Kotlin suspend lambda of two arguments that passes four captured floats to the device event
 * handler's onSealTestResult, but only when a handler is present. invoke builds a fresh copy
 * through create, bound to the given continuation, and runs its body at once. The body never
 * suspends and always finishes with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;

public final class ClipCoroutine extends SuspendLambda2 implements Function2 {
    public final float bottom;
    public final float left;
    public final BeatsDeviceBridge host;
    public final float right;
    public final float top;

    public ClipCoroutine(BeatsDeviceBridge host, float f, float f2, float f3, float f4, Continuation continuation) {
        super(2, continuation);
        this.host = host;
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is the completion continuation; the first is passed to create, which
        // does not use it.
        return ((ClipCoroutine) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        return new ClipCoroutine(this.host, this.left, this.top, this.right, this.bottom, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DeviceEventHandler manager;
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result holds a failure, before any handler call is made.
        ResultKt.throwOnFailure(obj);
        manager = this.host.delegate.manager;
        if (manager != null) {
            manager.onSealTestResult(left, top, right, bottom);
        }
        return Unit.INSTANCE;
    }
}

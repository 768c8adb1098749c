/*
 * Suspend lambda that, when invoked with a coroutine scope, starts two child coroutines in that
 * scope through CoroutineLauncher. The first is built from the repository, store and callback, and
 * the second from the repository and action. invoke makes a copy with create, which binds the
 * scope, and runs invokeSuspend on that copy.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SyncCoroutine extends SuspendLambda2 implements Function2 {
    public final ResumableTask action;
    public final ContinuationLambda2 callback;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so it must be assigned before
     * resuming.
     */
    public Object scope;
    public final SyncRepository repository;
    public final Event store;

    public SyncCoroutine(SyncRepository repository, Event store, ContinuationLambda2 callback, ResumableTask action, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.store = store;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        SyncCoroutine coroutine = new SyncCoroutine(this.repository, this.store, this.callback, this.action, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before either child is launched.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
        ContinuationLambda2 currentCallback = this.callback;
        SyncRepository syncRepository = this.repository;
        Event audit = this.store;
        CoroutineLauncher.launch(coroutineScope3, null, null, new DeviceTaskCoroutine2(syncRepository, audit, currentCallback, null, 16), 3);
        ResumableTask currentAction = this.action;
        // The result of the second launch is what this lambda returns; the first child is started
        // earlier and is not awaited here.
        return CoroutineLauncher.launch(coroutineScope3, null, null, new DeviceTaskCoroutine(syncRepository, currentAction, null, 18), 3);
    }
}

/*
 * A suspend lambda of two arguments that tests one value and returns a Boolean, with the test
 * chosen by label. Label 0 asks whether a DeviceState is a DisconnectedState, 1 whether a
 * PowerMode is ShutDown, and any other label whether a SubscriptionAction is anything but START.
 * invoke builds a fresh instance through create, which stores the value in L$0 and copies label.
 * It then runs invokeSuspend on that instance at once, and no branch suspends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class ResumableLambda extends SuspendLambda2 implements Function2 {
    /**
     * The value under test, set only on instances made by create.
     */
    public Object L$0;
    /**
     * Final, so each instance keeps one test for its whole lifetime.
     */
    public final int label;

    public ResumableLambda(int i, Continuation continuation, int i2) {
        super(i, continuation);
        label = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = label;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                DeviceState deviceState = (DeviceState) obj;
                return ((ResumableLambda) create((Continuation) obj2, deviceState)).invokeSuspend(unit);
            case 1:
                PowerMode powerMode = (PowerMode) obj;
                return ((ResumableLambda) create((Continuation) obj2, powerMode)).invokeSuspend(unit);
            default:
                SubscriptionAction subscriptionAction = (SubscriptionAction) obj;
                return ((ResumableLambda) create((Continuation) obj2, subscriptionAction)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.label) {
            case 0:
                ResumableLambda _cont = new ResumableLambda(2, continuation, 0);
                _cont.L$0 = obj;
                return _cont;
            case 1:
                ResumableLambda _cont2 = new ResumableLambda(2, continuation, 1);
                _cont2.L$0 = obj;
                return _cont2;
            default:
                ResumableLambda _cont3 = new ResumableLambda(2, continuation, 2);
                _cont3.L$0 = obj;
                return _cont3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                DeviceState deviceState = (DeviceState) this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the lambda was resumed with a failed Result, before any test runs.
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(deviceState instanceof DisconnectedState);
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A null PowerMode gives false.
                return Boolean.valueOf(((PowerMode) this.L$0) == PowerMode.ShutDown);
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // For example, START gives false, and any other action, or null, gives true.
                return Boolean.valueOf(((SubscriptionAction) this.L$0) != SubscriptionAction.START);
        }
    }
}

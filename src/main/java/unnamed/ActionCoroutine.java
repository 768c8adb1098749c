/*
 * Runs one of three small actions as a coroutine body, chosen by caseIndex and fed by the captured
 * objects first, second and third. invoke makes a fresh copy through create, runs its
 * invokeSuspend at once with Unit and returns Unit, so nothing here suspends. Case 0 turns a
 * UseCaseResult into a Boolean for an optional Consumer and, on failure, first pushes the device's
 * heart-rate sensor state to its listener. Cases 1 and 2 pass two values on to the manager held by
 * a BeatsDeviceBridge's delegate.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

import java.util.function.Consumer;

public final class ActionCoroutine extends SuspendLambda2 implements Function2 {

    /**
     * Picks the branch in invokeSuspend, and create copies it, so every copy runs the same action.
     * Any value other than 0, 1 or 2 ends in the IllegalStateException there.
     */
    public final int caseIndex;

    public ActionCoroutine(Object first, Object second, Object third, Continuation continuation, int caseIndex) {
        // The 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Cast differently per case: for 0 they are the UseCaseResult, the BeatsDeviceLegacy and a
     * Consumer that may be null; for 1 and 2 they are a BeatsDeviceBridge followed by two
     * BudLocation or two String values, passed on in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Every branch is the same, and the value invokeSuspend returns is dropped in favour of
        // Unit.
        switch (this.caseIndex) {
            case 0:
                Unit unit1 = Unit.INSTANCE;
                ((ActionCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(unit1);
                return unit1;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                ((ActionCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(unit2);
                return unit2;
            case 2:
                Unit unit3 = Unit.INSTANCE;
                ((ActionCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(unit3);
                return unit3;
            case 3:
                Unit unit4 = Unit.INSTANCE;
                ((ActionCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(unit4);
                return unit4;
            default:
                Unit unit5 = Unit.INSTANCE;
                ((ActionCoroutine) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(unit5);
                return unit5;

        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // The scope passed as value is not kept; only the captures and caseIndex carry over.
        return new ActionCoroutine(this.first, this.second, this.third, continuation, this.caseIndex);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                final Consumer consumer = (Consumer) this.third;
                final BeatsDeviceLegacy beatsDeviceLegacy = (BeatsDeviceLegacy) this.second;
                UseCaseResult useCaseResult = (UseCaseResult) this.first;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resumed value is a failed Kotlin Result; invoke always passes
                // Unit.
                ResultKt.throwOnFailure(result);
                // On Fail the listener is told before the consumer gets FALSE; a null listener or
                // consumer is skipped and Unit is still returned.
                if (useCaseResult instanceof UseCaseResult.Fail) {
                    HeartRateSensorListener heartRateSensorStateListener = beatsDeviceLegacy._heartRateSensorStateListener;
                    if (heartRateSensorStateListener != null) {
                        heartRateSensorStateListener.onStateChanged(beatsDeviceLegacy.getHrsState());
                    }
                    if (consumer != null) {
                        consumer.accept(Boolean.FALSE);
                        return unit;
                    }
                } else if (useCaseResult instanceof UseCaseResult.Success) {
                    if (consumer != null) {
                        consumer.accept(Boolean.TRUE);
                        return unit;
                    }
                } else {
                    // Any other UseCaseResult subtype returns null instead of Unit.
                    Logger3.noWhenBranchMatched();
                    return null;
                }
                return unit;
            case 1:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // A null manager makes this case a no-op, while a non-null manager of another type
                // throws ClassCastException at this cast.
                DisconnectingDeviceManager deviceEventHandler = (DisconnectingDeviceManager) ((BeatsDeviceBridge) this.first).delegate.manager;
                    if (deviceEventHandler != null) {
                        deviceEventHandler.onBudLocationChanged((BudLocation) this.second, (BudLocation) this.third);
                        return unit;
                    }
                return unit;
            case 2:
                CoroutineSingletons suspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Same as case 1, but it forwards the two string values to onSharingRoleChanged.
                DisconnectingDeviceManager deviceEventHandler2 = (DisconnectingDeviceManager) ((BeatsDeviceBridge) this.first).delegate.manager;
                    if (deviceEventHandler2 != null) {
                        deviceEventHandler2.onSharingRoleChanged((String) this.second, (String) this.third);
                        return unit;
                    }
                return unit;
            default:
                throw new IllegalStateException("kind " + this.caseIndex + " is parked in ActionCoroutine.2.java");
        }
    }
}
